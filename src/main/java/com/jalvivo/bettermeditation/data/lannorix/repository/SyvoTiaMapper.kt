/*
 * Declares SyvoTiaMapper as an empty class with no members.
 */
package com.jalvivo.bettermeditation.data.lannorix.repository

class SyvoTiaMapper
