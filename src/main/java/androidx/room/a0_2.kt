/*
 * Passes the given table names, deduplicated as a set, to two receivers in order.
 */
package androidx.room

import kotlinx.coroutines.b0_2

class a0_2(private val tables: Array<String>,
    private val outer: e0_2
    ){
    suspend operator fun invoke(scope: b0_2) {
        val currentTables = tables.toSet()
        e0_2.c(outer).a(currentTables)
        outer.h().m(currentTables)
    }
}
