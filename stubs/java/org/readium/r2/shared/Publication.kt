/*
 * Stand-in for Readium r2-shared 1.x (org.readium.r2.shared), which Maven does not serve: the
 * parts of a parsed e-book the reader screens use, passed between them as a Serializable.
 */
package org.readium.r2.shared

import java.io.Serializable

class Publication : Serializable {
    /** The resources in reading order. */
    val spine: MutableList<Link> = mutableListOf()
    val tableOfContents: MutableList<Link> = mutableListOf()
}
