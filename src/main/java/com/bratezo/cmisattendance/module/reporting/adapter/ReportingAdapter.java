package com.bratezo.cmisattendance.module.reporting.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratezo.cmisattendance.R;
import com.bratezo.cmisattendance.module.reporting.pojo.variable.VariablesItem;

import java.util.List;

/**
 * One row per report variable: its name and a field for its value. ReportingActivity reads the
 * value of row i from the holder at layout position i.
 */
public class ReportingAdapter extends RecyclerView.Adapter<ReportingAdapter.ViewHolder> {

    private List<VariablesItem> mVariables;

    public ReportingAdapter(List<VariablesItem> variables) {
        mVariables = variables;
    }

    public void refreshData(List<VariablesItem> variables) {
        mVariables = variables;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reporting_variable, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mVariableName.setText(mVariables.get(position).getVariable());
        // A holder may come from another variable's row, so its old value goes.
        holder.mEditText.setText("");
    }

    @Override
    public int getItemCount() {
        return mVariables.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView mVariableName;
        public EditText mEditText;

        ViewHolder(View itemView) {
            super(itemView);
            mVariableName = itemView.findViewById(R.id.item_reporting_variable_name);
            mEditText = itemView.findViewById(R.id.item_reporting_variable_value);
        }
    }
}
