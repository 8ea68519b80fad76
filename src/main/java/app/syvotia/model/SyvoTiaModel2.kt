package app.syvotia.model

/**
 * The same model as [SyvoTiaModel], under the name that the state and actions import.
 */
typealias SyvoTiaModel2 = SyvoTiaModel
