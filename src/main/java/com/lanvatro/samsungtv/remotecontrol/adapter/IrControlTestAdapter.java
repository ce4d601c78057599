/*
 * Shows one page for each model name and sends every key on every page to one shared listener.
 * Click handlers are attached once, when a page view is inflated, so they carry no position;
 * binding only writes the model name into the page. Until setData is called the list is empty and
 * no page shows.
 */
package com.lanvatro.samsungtv.remotecontrol.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvatro.samsungtv.remotecontrol.R;
import com.lanvatro.samsungtv.remotecontrol.my_interface.IItemOnClickControlTestListener;

import java.util.ArrayList;

/**
 * One test page per TV model. Every key of a page calls the listener, which knows the model shown.
 */
public class IrControlTestAdapter extends RecyclerView.Adapter<IrControlTestAdapter.ControlTestViewHolder> {
    private final IItemOnClickControlTestListener listener;
    private ArrayList<String> listModel = new ArrayList<>();

    public IrControlTestAdapter(IItemOnClickControlTestListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list object rather than a copy and then redraws every page, so later
     * changes to that list show only after another notify.
     */
    public void setData(ArrayList<String> listModel) {
        this.listModel = listModel;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ControlTestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_control_test, parent, false);
        // Wired here, once per inflated view, and not in onBindViewHolder, because the handlers
        // need no per-page data; a view reused for another position keeps the same handlers.
        view.findViewById(R.id.iv_power).setOnClickListener(v -> listener.onClickPower());
        view.findViewById(R.id.iv_volume_up_remote).setOnClickListener(v -> listener.onVolumeUp());
        view.findViewById(R.id.iv_volume_down_remote).setOnClickListener(v -> listener.onVolumeDown());
        view.findViewById(R.id.iv_ch_up_remote).setOnClickListener(v -> listener.onChUp());
        view.findViewById(R.id.iv_ch_down_remote).setOnClickListener(v -> listener.onChDown());
        view.findViewById(R.id.bt_working).setOnClickListener(v -> listener.onClickYesWorking());
        view.findViewById(R.id.bt_not_working).setOnClickListener(v -> listener.onClickNoWorking());
        view.findViewById(R.id.iv_prev).setOnClickListener(v -> listener.onClickPrevTab());
        view.findViewById(R.id.iv_next).setOnClickListener(v -> listener.onClickNextTab());
        return new ControlTestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ControlTestViewHolder holder, int position) {
        // Only the model label changes when a view is reused for another position.
        holder.tvModel.setText(listModel.get(position));
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero pages, so the pager shows nothing and no key can be tapped.
        return listModel.size();
    }

    static class ControlTestViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvModel;

        ControlTestViewHolder(@NonNull View itemView) {
            super(itemView);
            tvModel = itemView.findViewById(R.id.tv_select_tv);
        }
    }
}
