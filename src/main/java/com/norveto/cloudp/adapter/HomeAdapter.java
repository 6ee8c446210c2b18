/*
 * Shows one tile per home action in a RecyclerView grid. The actions come from the enum's values,
 * each label is looked up by its action's ordinal, and taps and long presses go to the one
 * listener set through setOnItemClickListener. Beyond these static tables the adapter holds no
 * data, so the grid changes only when the enum or LABELS does.
 */
package com.norveto.cloudp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norveto.cloudp.R;
import com.norveto.cloudp.ui.HomeLoginFragment;

/**
 * Grid of the home page's actions, one tile per HomeLoginFragment.HomeAction in its order.
 */
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ActionHolder> {
    /**
     * The order of values() fixes each tile's position, so getItem(2) returns the third declared
     * action.
     */
    private static final HomeLoginFragment.HomeAction[] ACTIONS = HomeLoginFragment.HomeAction.values();
    /**
     * Must hold one string per HomeAction in declaration order, since it is indexed by ordinal; an
     * action beyond the fifth would throw ArrayIndexOutOfBoundsException on bind.
     */
    private static final int[] LABELS = {
            R.string.vw_home_meeting, R.string.vw_home_appointment, R.string.vw_home_control,
            R.string.vw_home_vote, R.string.vw_home_live
    };

    private final Context context;
    private HomeLoginFragment.OnHomeItemClickListener onItemClickListener;

    public HomeAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(HomeLoginFragment.OnHomeItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public HomeLoginFragment.HomeAction getItem(int position) {
        return ACTIONS[position];
    }

    @NonNull
    @Override
    public ActionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ActionHolder(LayoutInflater.from(context).inflate(R.layout.vw_home_action_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ActionHolder holder, int position) {
        holder.label.setText(LABELS[getItem(position).ordinal()]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time rather than captured at bind, so it stays
                    // current after moves. It can be RecyclerView.NO_POSITION while the holder is
                    // being removed.
                    onItemClickListener.onHomeItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onHomeItemLongClick(v, holder.getAdapterPosition());
                }
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return ACTIONS.length;
    }

    static class ActionHolder extends RecyclerView.ViewHolder {
        final TextView label;

        ActionHolder(View view) {
            super(view);
            label = view.findViewById(R.id.vw_home_action_label);
        }
    }
}
