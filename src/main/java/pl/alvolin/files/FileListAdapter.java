/*
 * Binds each NapiFile into a compact row through data binding. Selection and in-progress state are
 * read from the base adapter's selected and progress collections. Clicks and long clicks are
 * forwarded to the base adapter, and Picasso loads the cover from the file path.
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
import pl.alvolin.databinding.ViewCompactNapiFileBinding;

public class FileListAdapter extends FileAdapter<FileListAdapter.ViewHolder> {

    public FileListAdapter(Context context, Listener listener) {
        super(context, listener);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewCompactNapiFileBinding binder;


        public ViewHolder(View v) {
            super(v);
            binder = DataBindingUtil.bind(v);
        }
    }

    @Override
    public FileListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_compact_napi_file, parent, false);
        return new FileListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FileListAdapter.ViewHolder holder, int position) {
        final NapiFile info = items.get(position);
        holder.binder.setSelected(selected.contains(info));
        holder.binder.setProgress(progress.contains(info));
        holder.binder.setInfo(info);
        // Listeners are set again on every bind because holders are recycled, so each lambda must
        // capture the item now at this position.
        holder.binder.getRoot().setOnClickListener(v -> onClick(v, info));
        holder.binder.getRoot().setOnLongClickListener(v -> {
            // Returning true consumes the long press, so it does not also count as a plain click.
            onLongClick(info);
            return true;
        });


        // Tagging with the item lets Picasso requests be paused or cancelled per file.
        Picasso.with(getContext())
                .load(info.getFilePath())
                .tag(info)
                .placeholder(R.drawable.empty_cover)
                .into(holder.binder.cover);



        // Applies the bindings at once, so a recycled row does not show the previous item's data
        // for a frame.
        holder.binder.executePendingBindings();
    }


}
