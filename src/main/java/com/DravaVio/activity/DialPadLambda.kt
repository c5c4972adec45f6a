/*
 * Acts as one callback with two forms, set by the constructor used. The DialPadScreen form passes
 * a permission result to onDialNumber together with the number and dial value. The list form runs
 * its SQL once on the SQLiteConnection it receives.
 */
package com.DravaVio.activity

internal class DialPadLambda private constructor(
    private val kind: Int,
    private val sql: String,
    private val offset: Int,
    private val binding: Any
) : (Any?) -> Unit {

    constructor(number: String, contact: DialPadScreen, dial: Int) :
            this(0, number, dial, contact)

    constructor(dial: Int, sql: String, list: List<Any?>) :
            this(1, sql, dial, list)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val isGranted = p1 as Boolean
                return (binding as DialPadScreen).onDialNumber(sql, offset, isGranted)
            }
            else -> {
                val list = binding as List<Any?>

                val stmt = (p1 as androidx.sqlite.SQLiteConnection).prepare(sql)
                try {
                    // Parameter 1 takes the offset and the list items follow from 2, so offset 5
                    // with items [8, 9] binds 5, 8, 9. The statement is closed even when binding
                    // throws.
                    stmt.bindLong(1, offset.toLong())
                    var index = 2
                    list.forEach { item ->
                        stmt.bindLong(index++, (item as Number).toInt().toLong())
                    }
                    stmt.step()
                } finally {
                    stmt.close()
                }
            }
        }
    }
}
