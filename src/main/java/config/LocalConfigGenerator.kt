package config

/**
 * Source of the local A/A test configuration that ConfigMiddleware assigns when no remote one is
 * stored.
 */
class LocalConfigGenerator
