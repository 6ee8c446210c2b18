/*
 * Holds an Int that starts at 0 and nullable text, both with plain pass-through accessors.
 */
package com.norveto.cloudp.Bean

class ConfControlSetLayoutBean: BaseBean {
    var iconDrawable: Int = 0
        set(int){
            field = int
        }
        get() = field
    var text: String? = null
        set(text){
            field = text
        }
        get() = field
}
