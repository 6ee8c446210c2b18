/*
 * Callbacks for the conference-control screen, one per action: toggles take a Boolean, nickname
 * and layout take actor labels, shown actor text and a layout string, and the rest signal
 * navigation or ending the conference.
 */
package com.norveto.cloudp.listener

interface ConferenceControlClickListener {
    fun onControlStartClick()// 开始控制会议界面
    fun onAddMember()// 邀请其他人
    fun onLockConClick(lock: Boolean)
    fun onMuteVisitorClick(mute: Boolean)// 静音访客
    fun onShowNickName(
        actorsStr: Array<String>,
        showActorText: String,
        layoutStr: String
    )// 显示昵称
    fun onLayout(
        actorsStr: Array<String>,
        showActorText: String,
        layoutStr: String
    )// 显示布局数
    fun onRec(rec: Boolean)// 录制
    fun onLive(live: Boolean)// 直播
    fun onEnd()// 结束会议
    fun onQuitClick() // 退出观察者
    fun onConfPClick() // 主要参会人
    fun onWaitingPClick()  // 等候区
    fun onMainLayout()// 主布局
}
