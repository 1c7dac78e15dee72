/*
 * Binds each NapiFile row of FileAdapter to a grid card inflated from view_napi_file, showing its
 * selection and progress state and loading its cover through Picasso.
 */
package pl.alvolin.files;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import pl.alvolin.R;
import pl.alvolin.core.model.NapiFile;
import pl.alvolin.databinding.ViewNapiFileBinding;

public class FileGridAdapter extends FileAdapter<FileGridAdapter.ViewHolder> {

    public FileGridAdapter(Context context, Listener listener) {
        super(context, listener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_napi_file, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NapiFile info = items.get(position);

        // These flags come from the parent's sets, so the notifyItemChanged calls there refresh
        // them on rebind.
        holder.binder.setSelected(selected.contains(info));
        holder.binder.setProgress(progress.contains(info));
        holder.binder.setInfo(info);

        // Listeners are set on every bind so a recycled holder forwards the file now at its
        // position.
        holder.binder.getRoot().setOnClickListener(v -> onClick(v, info));
        holder.binder.getRoot().setOnLongClickListener(v -> {
            onLongClick(info);
            return true;
        });

        // Tagging with the file groups the request under that file for Picasso's pause, resume or
        // cancel by tag.
        Picasso.with(getContext())
                .load(info.getFilePath())
                .tag(info)
                .placeholder(R.drawable.empty_cover)
                .into(holder.binder.cover);

        // Applies the bound values at once rather than on the next frame, so a recycled card does
        // not briefly show the old file.
        holder.binder.executePendingBindings();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewNapiFileBinding binder;

        public ViewHolder(View v) {
            super(v);
            binder = DataBindingUtil.bind(v);
        }
    }

}
