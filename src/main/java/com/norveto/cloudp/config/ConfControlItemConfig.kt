/*
 * Integer codes for the conference-control panel: 0 to 7 identify the control items (invite,
 * password lock, mute, nickname, layout, recording, live, end), and 10 to 15 name panel update
 * events, so the two groups never share a value.
 */
package com.norveto.cloudp.config

class ConfControlItemConfig {
    /**
     * Compile-time constants on the companion, read as ConfControlItemConfig.ADD and so on without
     * an instance.
     */
    companion object {

        /**
         * 邀请他人
         * */
        const val ADD = 0

        /**
         * 会议密码
         * */
        const val LOCK = 1

        /**
         * 会议静音
         * */
        const val MUTE = 2

        /**
         * 显示昵称
         * */
        const val NICKNAME = 3

        /**
         * 显示布局
         * */
        const val LAYOUT = 4

        /**
         * 会议录制
         * */
        const val REC = 5

        /**
         * 会议直播
         * */
        const val LIVE = 6

        /**
         * 结束会议
         * */
        const val END = 7




        /**
         * 通过其中一个更新全部Item
         * */
        const val UPDATE_ITEM_BY_REMOTE = 10

        /**
         * 正在更新会议控制区域
         * */
        const val UPDATE_ITEM_START = 11

        /**
         * 正在更新会议控制区域
         * */
        const val UPDATE_ITEM_DOING = 12

        /**
         * 正在更新会议控制区域
         * */
        const val UPDATE_ITEM_STOP = 13

        /**
         * 正在更新会议控制区域
         * */
        const val UPDATE_ITEM_OTHER = 14

        /**
         * 取消弹框
         * */
        const val UPDATE_ITEM_CANCEL_DIALOG = 15

    }
}
