/*
 * Bottom dialog that fills its content with a four-column grid of share entries. The grid is built
 * in `addChildView` and wired in `initChildView`; both hooks come from `BaseBottomDialog`. A tap
 * on an entry closes the dialog and then passes the view and position to the caller's listener. A
 * long tap is passed on without closing. `show` widens the window to the full screen width.
 */
package com.norveto.cloudp.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.norveto.cloudp.R;
import com.norveto.cloudp.adapter.ShareDialogAdapter;

import java.util.List;

/**
 * Bottom dialog offering share targets in a grid; tapping one closes the dialog and reports the
 * tapped position of the given list.
 */
public class ShareDialog extends BaseBottomDialog {

    /**
     * Kinds of share target; each entry of the grid carries one.
     */
    public enum ShareItemType {
        SHARE_TYPE_CLIPBOARD, SHARE_TYPE_SMS, SHARE_TYPE_PERSON_WEIXIN, SHARE_TYPE_COMPANY_WEIXIN,
        SHARE_TYPE_DINGDING, SHARE_TYPE_EMAIL
    }

    public static class ShareDialogEntity {
        public ShareItemType itemType;

        public ShareDialogEntity(ShareItemType itemType) {
            this.itemType = itemType;
        }
    }

    /**
     * Entries fill rows of four; for example, six entries take two rows, four and two.
     */
    private static final int COLUMNS = 4;

    private final List<ShareDialogEntity> entities;
    private ShareDialogAdapter.OnItemClickListener onItemClickListener;

    public ShareDialog(Context context, List<ShareDialogEntity> entities) {
        super(context);
        this.entities = entities;
    }

    public void setOnItemClickListener(ShareDialogAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public View addChildView() {
        // Height wraps the rows so the dialog grows with the number of entries.
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return recyclerView;
    }

    @Override
    public CharSequence setTitle() {
        return getContext().getString(R.string.vw_share_title);
    }

    @Override
    public void setTitleLayout() {
        // Shows the title bar and hides the confirm/cancel controls, since a tap on an entry is
        // the choice.
        findViewById(R.id.title_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.sure_cancel).setVisibility(View.GONE);
    }

    @Override
    public void initChildView() {
        ViewGroup container = findViewById(R.id.container);
        // Takes the container's first child as the grid from `addChildView`; any other first child
        // would fail this cast.
        RecyclerView recyclerView = (RecyclerView) container.getChildAt(0);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
        ShareDialogAdapter adapter = new ShareDialogAdapter(getContext(), entities);
        adapter.setOnItemClickListener(new ShareDialogAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The dialog closes before the caller is told. A click with no caller listener
                // still closes it.
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemLongClick(v, position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void show() {
        super.show();
        // Set after `super.show()` so these sizes replace the ones in place when the window is
        // shown.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }
}
