package com.DravaVio.activity

/**
 * Kind 0 forwards to onDialNumber; kind 1 binds offset and then each list item as parameters of
 * sql.
 */
internal class DialPadLambda private constructor(
    private val kind: Int,
    private val sql: String,
    private val offset: Int,
    private val binding: Any
) : (Any?) -> Any? {

    constructor(number: String, contact: DialPadScreen, dial: Int) :
            this(0, number, dial, contact)

    constructor(dial: Int, sql: String, list: List<Any?>) :
            this(1, sql, dial, list)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val premium = p1 as Boolean
                return DialPadScreen.onDialNumber(sql, binding as DialPadScreen, offset, premium)
            }
            else -> {
                val message = offset
                val list = binding as List<Any?>

                val stmt = (p1 as m0.b_2).l0(sql)
                try {
                    // Parameter 1 holds offset, so list items start at 2; a three-item list fills
                    // 2, 3 and 4.
                    stmt.c(1, message.toLong())
                    var index = 2
                    list.forEach { item ->
                        stmt.c(index++, (item as Number).toInt().toLong())
                    }
                    stmt.c0()
                } finally {
                    stmt.close()
                }
                return Unit
            }
        }
    }
}
