package functions

/** A binding's inflate function (inflater, parent, attach to parent), as the Hilt-style bases take it. */
fun interface ComposeKey<in A, in B, in C, out R> : (A, B, C) -> R
