/*
 * Stand-in for Readium r2-shared 1.x (org.readium.r2.shared), which Maven does not serve: one
 * entry of a publication's reading order or table of contents.
 */
package org.readium.r2.shared

import java.io.Serializable

class Link : Serializable {
    /** Location of the resource inside the publication. */
    var href: String? = null
    var title: String? = null
    /** Nested table-of-contents entries. */
    val children: MutableList<Link> = mutableListOf()
}
