/*
 * Holds mutable state for one control item: a click flag, a name and four Ints that start at 0.
 * The accessors only store and return the field, and reading name before it is set throws.
 */
package com.norveto.cloudp.Bean

class ConfControlItemBean(): BaseBean {
    var isClick : Boolean = false
        set(Boolean){
            field = Boolean
        }
        get() = field
    var backGroundColor: Int = 0
        set(int){
            field = int
        }
        get() = field
    var iconDrawable: Int = 0
        set(int){
            field = int
        }
        get() = field
    var normalIcon: Int = 0
        set(int){
            field = int
        }
        get() = field
    var clickIcon: Int = 0
        set(int){
            field = int
        }
        get() = field
    lateinit var name: String
}
