/*
 * Shows each HomeModel from a shared list as a recycler_main row with its title and icon, and
 * makes the row's clicker act on a tap according to the model's type. A "web" type starts the
 * WebView activity with the title as the ButtonName extra. A "dialog" type shows the model's
 * dialog text in an alert that cannot be cancelled. An "external" type hands that same text to
 * another app as a URI. Any other type does nothing.
 */
package com.cynelia.simownershipcheckpak2022;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelia.simownershipcheckpak2022.databinding.RecyclerMainBinding;

import java.util.ArrayList;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {

    ArrayList<HomeModel> list;
    Context context;

    /**
     * Keeps the caller's list object rather than a copy, so items added to it later are what
     * getItemCount and onBindViewHolder see.
     */
    public HomeAdapter(ArrayList<HomeModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_main,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        HomeModel model = list.get(position);

        holder.binding.texTRv.setText(model.getTitle());
        // getImg is a drawable resource id, resolved through the context on every bind.
        holder.binding.imgRv.setImageDrawable(context.getDrawable(model.getImg()));
        holder.binding.clicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (model.getType()){
                    case "web":
                        Intent intent = new Intent();
                        // WebView reads this extra and uses it as the child key under Links in the
                        // database, so the title decides which link loads.
                        intent.putExtra("ButtonName",model.getTitle());
                        context.startActivity(intent.setClass(context, WebView.class));
                        break;
                    case "dialog":
                        new AlertDialog.Builder(context).setTitle(model.getTitle())
                                .setIcon(R.drawable.finder1)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                     dialog.dismiss();
                                    }
                                }).setMessage(model.getDialogText()).setCancelable(false).show();

                        break;
                        case "external":
                            // For this type the dialog text field carries the URI; if the view
                            // intent fails to start, for example because no app handles it, the
                            // exception is caught and the tap has no effect.
                            try {
                                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(model.getDialogText()));
                               context.startActivity(intent1);
                            }catch (Exception e){

                            }

                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The binding is made once per holder, so rebinding reuses the views it already found.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerMainBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            binding = RecyclerMainBinding.bind(itemView);
        }
    }
}
