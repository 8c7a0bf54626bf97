/*
 * onCreate wires up the list and the import button, then starts a scan of external storage on a
 * worker thread. The scan swaps a finished list into txtFiles and hands back to the UI thread.
 * Selection lives in each TxtFileItem and is toggled from the row's icon. importSelected adds the
 * picked files and closes the screen, while a tap on a row opens just that file.
 */
package com.sollalix.zhuishushenqi.reader.txt;

import com.sollalix.zhuishushenqi.reader.ReaderLauncher;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbmodel.BookFile;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.TxtFileObject;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;
import com.sollalix.zhuishushenqi.ui.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Finds the .txt files on the device, lets the user pick some and puts them on the shelf; tapping
 * a file's name puts it on the shelf and opens it in the reader as a local book.
 */
public class ScanTxtFileActivity extends BaseActivity {
    /** The flag ReaderNewActivity reads to open a book from a local file. */
    public static final String TXT_LOCAL_FLAG = "TXT_LOCAL_FLAG";
    /** Files smaller than this are left out of the list. */
    private static final long MIN_SIZE = 1024;

    TxtFileAdapter adapter;
    /**
     * Replaced whole by the scan thread and read by importSelected on the UI thread. It starts
     * empty, so importing before the scan ends adds nothing.
     */
    List<TxtFileItem> txtFiles = new ArrayList<>();
    private TextView countView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_txt_file);
        countView = (TextView) findViewById(R.id.scan_txt_count);
        ListView listView = (ListView) findViewById(R.id.scan_txt_list);
        adapter = new TxtFileAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the row, not its check icon, opens the file; the icon has its own
                // listener, set in getView.
                openBook(adapter.getItem(position).file);
            }
        });
        findViewById(R.id.scan_txt_import).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                importSelected();
            }
        });
        // The scan starts from the root of external storage on every onCreate.
        scan(Environment.getExternalStorageDirectory());
    }

    /** Scans dir on a worker thread and shows the files found, newest first. */
    void scan(final File dir) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<TxtFileItem> found = new ArrayList<>();
                // The list is filled locally and assigned only once it is sorted, so the UI thread
                // never sees a half-built list.
                collect(dir, found, 0);
                Collections.sort(found, new ScanTxtFileComparator(ScanTxtFileActivity.this));
                txtFiles = found;
                runOnUiThread(new ScanTxtListUpdater(ScanTxtFileActivity.this));
            }
        }).start();
    }

    private static void collect(File dir, List<TxtFileItem> out, int depth) {
        // The root is depth 0, so folders down to six levels below it are listed. An unreadable
        // folder gives null from listFiles and is skipped.
        File[] files = dir == null || depth > 6 ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                if (!f.getName().startsWith(".")) {
                    collect(f, out, depth + 1);
                }
            } else if (f.getName().toLowerCase().endsWith(".txt") && f.length() >= MIN_SIZE) {
                // The extension check ignores case, so NOTES.TXT counts. A 1023-byte file is left
                // out and a 1024-byte file is kept.
                out.add(new TxtFileItem(f));
            }
        }
    }

    final void updateCount(int count) {
        countView.setText(getString(R.string.scan_txt_count, count));
    }

    /** Puts every selected file on the shelf. */
    final void importSelected() {
        int added = 0;
        for (TxtFileItem item : txtFiles) {
            if (item.selected) {
                TxtFileObject.add(new BookFile(item.file));
                // The pick is cleared once the file is added, so a second import does not add it
                // again.
                item.selected = false;
                added++;
            }
        }
        adapter.notifyDataSetChanged();
        // With nothing picked, the screen stays open and only redraws.
        if (added > 0) {
            finish();
        }
    }

    /** Puts the file on the shelf and reads it in ReaderNewActivity as a local book. */
    final void openBook(File file) {
        ReaderLauncher.create(this, null).openLocalFile(file.getAbsolutePath());
    }

    /** A .txt file found by the scan. */
    static final class TxtFileItem {
        final File file;
        boolean selected;

        TxtFileItem(File file) {
            this.file = file;
        }

        /**
         * Last-modified time in milliseconds; File gives 0 when the file is gone or cannot be
         * read.
         */
        long getSortKey() {
            return file.lastModified();
        }

        String getFileName() {
            // Returns the absolute path, which is the key used by both lookups in updateIcon.
            return file.getAbsolutePath();
        }

        void markSelected() {
            // Toggles rather than sets, so two calls leave the item unpicked.
            selected = !selected;
        }
    }

    final class TxtFileAdapter extends BaseAdapter {
        /**
         * Empty until setItems is called, so the list shows no rows before then.
         */
        private List<TxtFileItem> items = new ArrayList<>();

        void setItems(List<TxtFileItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public TxtFileItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused as it is and filled again below.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(ScanTxtFileActivity.this).inflate(R.layout.list_item_scan_txt, parent, false);
            // The name field shows only the file name. The size is in whole kilobytes, rounded
            // down, so 1536 bytes shows as 1K.
            TxtFileItem item = getItem(position);
            ((TextView) view.findViewById(R.id.scan_txt_name)).setText(item.file.getName());
            ((TextView) view.findViewById(R.id.scan_txt_size)).setText((item.file.length() / 1024) + "K");
            ImageView icon = (ImageView) view.findViewById(R.id.scan_txt_check);
            updateIcon(icon, item.getFileName());
            // A new listener on each bind ties a recycled icon to the item now in this row.
            icon.setOnClickListener(new ScanTxtItemClickListener(this, item, icon));
            return view;
        }

        /** A file already on the shelf shows as added; others show whether they are picked. */
        void updateIcon(ImageView icon, String fileName) {
            // Shelf membership is looked up by absolute path. A file already on the shelf gets a
            // disabled icon, so it cannot be picked again.
            if (TxtFileObject.getProgress(fileName) != null) {
                icon.setImageResource(R.drawable.scan_txt_on_shelf);
                icon.setEnabled(false);
                return;
            }
            icon.setEnabled(true);
            boolean selected = false;
            // Every item is compared, so each row bind walks the whole list.
            for (TxtFileItem item : items) {
                if (item.getFileName().equals(fileName)) {
                    selected = item.selected;
                }
            }
            icon.setImageResource(selected ? R.drawable.scan_txt_checked : R.drawable.scan_txt_unchecked);
        }
    }
}
