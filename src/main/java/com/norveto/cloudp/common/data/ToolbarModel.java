/*
 * Bindable state for a toolbar: back-button visibility, the title, the right-side text and image,
 * flags that show each right-side element, and a listener for the three tap actions. The
 * constructor sets all of these without notifying. Each bindable setter then updates one field and
 * notifies with that field's BR id. The listener has no @Bindable getter, so replacing it sends no
 * change notification.
 */
package com.norveto.cloudp.common.data;

import com.norveto.cloudp.BR;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 * toolbar的dataModel
 */
public class ToolbarModel extends BaseObservable {
    private boolean showBack;//显示返回按钮
    private String title;//标题
    private String rightText;//右上方文字
    private int rightImgRes;//右上方图片
    /**
     * Never checked for null; the constructor and setter store whatever they are given, and the
     * getter returns it unchanged.
     */
    private OnToolbarListener listener;//toolbar监听器
    /**
     * Visibility is held apart from the content, so rightText or rightImgRes can stay set while
     * hidden. It also means setting the text alone does not make it appear.
     */
    private boolean showRightText;//显示右上文字
    private boolean showRightImg;//显示右上图标

    public ToolbarModel(boolean showBack, String title, String rightText, int rightImgRes, boolean showRightText, boolean showRightImg, OnToolbarListener listener) {
        this.showBack = showBack;
        this.title = title;
        this.rightText = rightText;
        this.rightImgRes = rightImgRes;
        this.showRightText = showRightText;
        this.showRightImg = showRightImg;
        this.listener = listener;
    }

    @Bindable
    public boolean isShowBack() {
        return showBack;
    }

    public void setShowBack(boolean showBack) {
        this.showBack = showBack;
        // The binding id of showBack; without this notification the view does not refresh.
        notifyPropertyChanged(BR.showBack);
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    @Bindable
    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
        notifyPropertyChanged(BR.rightText);
    }

    @Bindable
    public int getRightImgRes() {
        return rightImgRes;
    }

    public void setRightImgRes(int rightImgRes) {
        this.rightImgRes = rightImgRes;
        notifyPropertyChanged(BR.rightImgRes);
    }

    @Bindable
    public boolean isShowRightText() {
        return showRightText;
    }

    public void setShowRightText(boolean showRightText) {
        this.showRightText = showRightText;
        notifyPropertyChanged(BR.showRightText);
    }

    @Bindable
    public boolean isShowRightImg() {
        return showRightImg;
    }

    public void setShowRightImg(boolean showRightImg) {
        this.showRightImg = showRightImg;
        notifyPropertyChanged(BR.showRightImg);
    }

    public OnToolbarListener getOnToolbarListener() {
        return listener;
    }

    public void setOnToolbarListener(OnToolbarListener listener) {
        this.listener = listener;
    }

    /**
     * Has one callback per tappable element. An implementer must supply all three, even for an
     * element that is hidden.
     */
    public interface OnToolbarListener {
        void onBack();

        void onRightText();

        void onRightImg();
    }
}
