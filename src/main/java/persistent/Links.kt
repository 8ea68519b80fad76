/*
 * Holds the prev and next neighbours of a set element, with NoElement marking a missing link.
 */
package persistent

import markers.NoElement

class LinkedValue(val prev: Any?, val next: Any?) {
    constructor() : this(NoElement, NoElement)
}
