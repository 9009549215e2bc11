/*
 * RecyclerView adapter that shows a circular preview and a name for each FilterItem and reports
 * taps as that item's PhotoTransformation. Each view holder turns a click on its root view into an
 * adapter position through OnPositionClickListener. onCreateViewHolder maps that position back to
 * the list entry and forwards its filter to the OnFilterClickListener set by the caller.
 * onBindViewHolder renders each preview by applying the item's filter to its image at
 * FiltersFragment.DEFAULT_IMPACT.
 */
package com.ixsano.fulldp.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsano.fulldp.MyUtils;
import com.ixsano.fulldp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolderFilter> {
    Context context ;
    List<FilterItem> filterList;
    public OnFilterClickListener onFilterClickListener ;
    /**
     * Position of the last animated row. The value -1 means no row yet, so a first row at position
     * 0 gets the forward animation.
     */
    private int lastPosition = -1;

    public FilterAdapter(Context context, List<FilterItem> filterList) {
        this.context = context;
        this.filterList = filterList;
    }

    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }

    @NonNull
    @Override
    public ViewHolderFilter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The callback reads onFilterClickListener only when a row is tapped, without a null
        // check, so setOnFilterClickListener must have been called before the first tap.
        return new ViewHolderFilter(LayoutInflater.from(context).inflate(R.layout.item_photo_filter ,parent, false))
                .setOnClickListener(position -> onFilterClickListener.onClick(filterList.get(position).getFilter()));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderFilter holder, int position) {
        FilterItem filterItem = filterList.get(position);
        MyUtils.Companion.applyTransformation(holder.ivLogoCircle, filterItem.getImage(), filterItem.getFilter(), FiltersFragment.DEFAULT_IMPACT);
        holder.tvFilterName.setText(filterItem.getName());
    }


    private void setAnimation(View itemView, int i) {

        // Picks the animation by direction. After position 3, binding position 5 plays
        // recycler_anim1, binding position 2 plays recycler_anim2, and binding position 3 again
        // plays nothing.
        if (i > lastPosition) {
            Animation slideInRight = AnimationUtils.loadAnimation(context, R.anim.recycler_anim1);
            itemView.startAnimation(slideInRight);
            lastPosition = i;
        }else if(lastPosition>i){
            Animation slideInRight = AnimationUtils.loadAnimation(context, R.anim.recycler_anim2);
            itemView.startAnimation(slideInRight);
            lastPosition = i;
        }
    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }

    public interface OnFilterClickListener {
        void onClick(PhotoTransformation transformation);
    }

    public static class ViewHolderFilter extends RecyclerView.ViewHolder {
        public CircleImageView ivLogoCircle;
        public View rootView;
        public TextView tvFilterName;
        private OnPositionClickListener listener;
        public ViewHolderFilter(@NonNull View itemView) {
            super(itemView);
            ivLogoCircle = itemView.findViewById(R.id.iv_logo);
            rootView = itemView.findViewById(R.id.root_view);
            tvFilterName = itemView.findViewById(R.id.iv_filter_name);
            rootView.setOnClickListener(v -> {
                // The position is read at click time, not at bind time, so a holder recycled to
                // another row reports that row's position.
                int pos = getAdapterPosition();
                if (listener != null) {
                    listener.clickOnPosition(pos);
                }
            });
        }

        public ViewHolderFilter setOnClickListener(OnPositionClickListener listener) {
            this.listener = listener;
            return this ;
        }
    }


    public interface OnPositionClickListener{
        void clickOnPosition(int position);
    }


}
