// Stand-in for aFileDialog's FileChooserDialog (ar.com.daidalos.afiledialog), which can't be had here: a
// Dialog listing a folder's folders and files, starting at the external storage folder. Tapping a folder
// enters it; tapping a file (after a confirmation when setShowConfirmation asks for one) tells every
// OnFileSelectedListener.
package ar.com.daidalos.afiledialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class FileChooserDialog extends Dialog {

	public interface OnFileSelectedListener {
		/** A file was chosen. */
		void onFileSelected(Dialog source, File file);

		/** A file was to be created in folder with name (never called: this stand-in creates no files). */
		void onFileSelected(Dialog source, File folder, String name);
	}

	private final List<OnFileSelectedListener> listeners = new ArrayList<OnFileSelectedListener>();
	private final List<File> entries = new ArrayList<File>();
	private final ArrayAdapter<String> adapter;
	private final ListView listView;
	private boolean confirmOpen;

	public FileChooserDialog(Context context) {
		super(context);
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
		listView = new ListView(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				File file = entries.get(position);
				if (file.isDirectory())
					loadFolder(file);
				else
					chooseFile(file);
			}
		});
		setContentView(listView);
		loadFolder(Environment.getExternalStorageDirectory());
	}

	/** setShowConfirmation(open, create): whether choosing (or creating) a file is confirmed first. */
	public void setShowConfirmation(boolean open, boolean create) {
		confirmOpen = open;
	}

	public void addListener(OnFileSelectedListener listener) {
		listeners.add(listener);
	}

	/** Test hook: the list of entries (".." first when there is a parent folder, then folders, then files). */
	public ListView getListView() {
		return listView;
	}

	/** Shows the folders and files of folder. */
	public void loadFolder(File folder) {
		setTitle(folder.getAbsolutePath());
		entries.clear();
		adapter.clear();
		File parent = folder.getParentFile();
		if (parent != null) {
			entries.add(parent);
			adapter.add("..");
		}
		File[] files = folder.listFiles();
		if (files == null)
			files = new File[0];
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				if (a.isDirectory() != b.isDirectory())
					return a.isDirectory() ? -1 : 1;
				return a.getName().compareToIgnoreCase(b.getName());
			}
		});
		for (File file : files) {
			entries.add(file);
			adapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
		}
		adapter.notifyDataSetChanged();
	}

	private void chooseFile(final File file) {
		if (!confirmOpen) {
			notifyListeners(file);
			return;
		}
		new AlertDialog.Builder(getContext())
				.setMessage("Do you want to open the file " + file.getName() + "?")
				.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						notifyListeners(file);
					}
				})
				.setNegativeButton(android.R.string.no, null)
				.show();
	}

	private void notifyListeners(File file) {
		for (OnFileSelectedListener listener : new ArrayList<OnFileSelectedListener>(listeners))
			listener.onFileSelected(this, file);
	}
}
