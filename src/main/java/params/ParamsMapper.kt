package params

/**
 * Maps consent categories to the names that analytics reports; OneTrustMiddleware holds it for
 * its effects.
 */
class ParamsMapper
