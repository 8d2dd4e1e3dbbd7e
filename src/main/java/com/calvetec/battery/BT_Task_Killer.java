/*
 * Lists the device's running processes, each marked selected, and wires listeners for select-all,
 * kill-selected and the tabs to other screens. On create, a background task reads the running
 * processes from the activity manager. For each one it builds an item with its label, icon, update
 * time and a size requested through reflection. When the task finishes, the UI thread sets a new
 * adapter over that list. A second task repeats the same scan with cache sizes and then shows a
 * toast built from the cacheSize field. Both tasks replace the shared processItems list, and the
 * back and destroy paths dismiss their dialogs and cancel them.
 */
package com.calvetec.battery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvetec.battery.model.AppItem;
import com.calvetec.battery.model.AppSettings;
import com.greenbooster.battery.R;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

public class BT_Task_Killer extends Activity {

    private LinearLayout modeLayout;
    private LinearLayout chargeLayout;
    private LinearLayout batteryLayout;
    private TextView runningLabel;
    private TextView killSelectedLabel;
    private ImageView batteryIcon;
    private ImageView chargeIcon;
    private ImageView modeIcon;
    private TextView selectAllLabel;
    private ListView processList;
    ProcessListAdapter processAdapter;
    ArrayList<AppItem> processItems;
    private ProgressDialog loadingDialog;
    private ProgressDialog clearingDialog;
    ActivityManager activityManager;
    PackageManager packageManager;
    private LoadProcessesTask loadTask;
    ClearCacheTask clearCacheTask;
    /**
     * Byte counters held by the activity; of the two, only cacheSize is read here, when the clear
     * task formats its toast.
     */
    long packageSize = 0;
    long cacheSize = 0;
    long bytesPerKb = 1024;
    /**
     * 1024 × 1024 = 1,048,576 bytes.
     */
    long bytesPerMb = bytesPerKb * bytesPerKb;
    /**
     * "HH" is the 24-hour hour, so 14:05 prints as 14:05.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
    boolean autoRefresh = true;
    /**
     * Reset to true after every scan, because every listed item starts out selected and the header
     * tick is drawn on.
     */
    boolean allSelected = true;
    ImageView selectAllIcon;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bt_task_killer);
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        packageManager = getPackageManager();
        processItems = new ArrayList<AppItem>();
        runningLabel = (TextView) findViewById(R.id.txtrunning);
        processList = (ListView) findViewById(R.id.lstdata);
        selectAllIcon = (ImageView) findViewById(R.id.imgselectAll);
        killSelectedLabel = (TextView) findViewById(R.id.txtKill_Selected);
        selectAllLabel = (TextView) findViewById(R.id.txtSelect_All);
        batteryIcon = (ImageView) findViewById(R.id.imgbtnBattery);
        chargeIcon = (ImageView) findViewById(R.id.imgbtnCharge);
        modeIcon = (ImageView) findViewById(R.id.imgbtnMode);
        batteryLayout = (LinearLayout) findViewById(R.id.llBattery);
        chargeLayout = (LinearLayout) findViewById(R.id.llCharge);
        modeLayout = (LinearLayout) findViewById(R.id.llMode);
        modeLayout.setBackgroundResource(R.drawable.gradient_header_tab);
        chargeLayout.setBackgroundResource(R.drawable.gradient_header_tab);
        batteryLayout.setBackgroundResource(R.drawable.gradient_header_tab);
        // Each listener receives the activity itself so it can reach these fields and views.
        batteryLayout.setOnClickListener(new TaskKillerHomeListener(this));
        chargeLayout.setOnClickListener(new TaskKillerChargeListener(this));
        modeLayout.setOnClickListener(new TaskKillerModeListener(this));
        selectAllIcon.setOnClickListener(new SelectAllAppsListener(this));
        killSelectedLabel.setOnClickListener(new KillSelectedAppsListener(this));
        // get running processes
        loadTask = new LoadProcessesTask();
        // Passing a String[] where Object... is expected hands over the array itself as params,
        // which is why the cast to String[] in doInBackground holds; the scan never reads the
        // value.
        loadTask.execute(new String[]{"WebserviceCall_get_all_running_apps_Main"});
    }

    /**
     * Progress dialogs are shown with the parent activity's context when this activity is embedded
     * in one, otherwise with the activity itself.
     */
    private Context getActivityContext() {
        if (this.getParent() != null)
            return this.getParent();
        else
            return this;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (clearCacheTask != null) {
            if (!clearCacheTask.isCancelled()) {
                clearingDialog.dismiss();
                clearCacheTask.cancel(true);
                clearCacheTask = null;
            }
        }
        if (loadTask != null) {
            loadingDialog.dismiss();
            loadTask.cancel(true);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (clearCacheTask != null) {
            if (!clearCacheTask.isCancelled()) {
                clearingDialog.dismiss();
                clearCacheTask.cancel(true);
                clearCacheTask = null;
            }
        }
        if (loadTask != null) {
            loadingDialog.dismiss();
            loadTask.cancel(true);
        }
    }

    /**
     * Binds each AppItem to one row; it holds the list it is given, not a copy, so it shows
     * whatever that list holds when it was built.
     */
    public class ProcessListAdapter extends BaseAdapter {
        ArrayList<AppItem> items;
        private LayoutInflater inflater;
        private Activity context;

        // each item is a running process on the device
        public ProcessListAdapter(BT_Task_Killer con, ArrayList<AppItem> mItems) {
            items = mItems;
            context = con;
            inflater = (LayoutInflater) BT_Task_Killer.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int index) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        /**
         * Recycled rows reuse the views cached in their tag, so every field, the tick and the icon
         * are rewritten on each bind; otherwise a reused row would keep the previous item's
         * values.
         */
        public View getView(final int index, View convertView, final ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_task_killer, null);
                holder.rowLayout = (LinearLayout) convertView.findViewById(R.id.llitem_task);
                holder.nameView = (TextView) convertView.findViewById(R.id.row_txtAppName);
                holder.timeView = (TextView) convertView.findViewById(R.id.row_txtupdateTime);
                holder.sizeView = (TextView) convertView.findViewById(R.id.row_txtCodeSize);
                holder.iconView = (ImageView) convertView.findViewById(R.id.row_imgIcon);
                holder.checkBox = (ImageView) convertView.findViewById(R.id.imgIcon_checkbox);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameView.setText(items.get(index).getAppName());
            holder.timeView.setText(items.get(index).getUpdateTime());
            holder.sizeView.setText(items.get(index).getCodeSize());
            items.get(index).isSelected();
            if (items.get(index).isSelected()) {
                holder.checkBox.setImageResource(R.drawable.tick_on);
            } else
                holder.checkBox.setImageResource(R.drawable.tick_off);
            // The icon stays null when the icon lookup failed during the scan, and the generic
            // icon is shown instead.
            if (items.get(index).getIcon() != null)
                holder.iconView.setImageDrawable(items.get(index).getIcon());
            else
                holder.iconView.setImageResource(R.drawable.android_icon);
            // click listener on row
            holder.rowLayout.setOnClickListener(new AppItemToggleListener(this, index, holder));
            return convertView;
        }

        /**
         * Caches the row's child views so findViewById runs only when a row is first inflated.
         */
        public class ViewHolder {
            LinearLayout rowLayout;
            TextView nameView;
            TextView timeView;
            TextView sizeView;
            ImageView iconView;
            ImageView checkBox;
        }

    }

    /**
     * Scans processes off the UI thread and hands the list to showResults on the UI thread;
     * processCount keeps the number of running processes before any are left out.
     */
    class LoadProcessesTask extends AsyncTask<Object, Void, Object> {

        private int processCount;
        final BT_Task_Killer taskKiller = BT_Task_Killer.this;

        private LoadProcessesTask() {
        }

        @Override
        protected void onPreExecute() {
            // show a progress dialog before loading the running processes
            loadingDialog = ProgressDialog.show(getActivityContext(), getResources().getString(R.string.Please_wait), getResources().getString(R.string.Retrieving_data), true, true, new SizeDialogCancelListener(this));
        }

        @SuppressLint("NewApi") @Override
        protected ArrayList<AppItem> doInBackground(Object... params) {
            return loadRunningApps((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // Runs on the UI thread, so touching the views from here is allowed.
            showResults((ArrayList<AppItem>) result);
        }

        @SuppressLint("NewApi")
        protected ArrayList<AppItem> loadRunningApps(String... params) {
            // The field is replaced, not cleared, so an adapter built earlier keeps its old list
            // until showResults builds a new one.
            processItems = new ArrayList<AppItem>();

            List<RunningAppProcessInfo> procInfo = activityManager.getRunningAppProcesses();
            Log.e("procInfo.size()", procInfo.size() + "");
            processCount = procInfo.size();
            // One permit with fair ordering: each size request needs the permit first, so a new
            // request can start only after the previous one's permit has been released, and
            // requests go one at a time.
            Semaphore semaphore = new Semaphore(1, true);

            for (int p = 0; p < procInfo.size(); p++) {
                AppItem item = new AppItem();
                RunningAppProcessInfo info = procInfo.get(p);
                String name = info.processName;
                try {
                    if (name != null) {
                        Log.e("name", name + "");
                        item.setProcessName(info.processName);
                    } else
                        item.setProcessName("");

                } catch (Exception e) {
                    item.setProcessName("");
                }
                // This overwrites whatever the block above stored, so the item keeps the raw
                // process name, null included.
                item.setProcessName(name);

                try {
                    // The text before the first colon is stored, e.g. "com.example.app:remote"
                    // gives "com.example.app"; a null process name throws here and the catch
                    // stores the name unchanged.
                    String packageName = info.processName.split(":")[0];
                    if (packageName != null) {
                        Log.e("packageName", packageName + "");
                        item.setCodeSize(packageName);
                    } else
                        item.setCodeSize(info.processName);

                } catch (Exception e) {
                    item.setCodeSize(info.processName);
                }

                Method getPackageSizeInfo;
                try {
                    // An interrupt, for example from cancel(true), is logged and ends the loop.
                    semaphore.acquire();
                } catch (InterruptedException e) {
                    Log.e("InterruptedException", e.toString() + "");
                    break;
                }
                try {
                    // getPackageSizeInfo is a hidden PackageManager method, so it is found by
                    // reflection on the runtime class and called with the process name and an
                    // observer that gets the semaphore and the item.
                    getPackageSizeInfo = packageManager.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                    getPackageSizeInfo.invoke(packageManager, name, new CodeSizeObserver(this, semaphore, item));

                } catch (Exception e) {
                    Log.e("codeSize", e.toString() + "");
                    item.setCodeSize("0 KB");
                    semaphore.release();
                }

                try {
                    // lastUpdateTime is in milliseconds; SimpleDateFormat accepts the boxed Long
                    // and prints it as day/month/year hour:minute.
                    long updateTime = packageManager.getPackageInfo(procInfo.get(p).processName, 0).lastUpdateTime;
                    item.setUpdateTime(dateFormat.format(updateTime));
                } catch (NameNotFoundException e) {
                    // When no package matches the process name, the update time ends up empty.
                    try {
                        long installTime = packageManager.getPackageInfo(procInfo.get(p).processName, 0).firstInstallTime;
                        item.setUpdateTime(dateFormat.format(installTime));
                        Log.e("updaeTime_install", dateFormat.format(installTime));
                    } catch (NameNotFoundException e1) {
                        item.setUpdateTime("");
                    }
                }
                try {
                    ApplicationInfo appInfo = packageManager.getApplicationInfo(procInfo.get(p).processName, PackageManager.GET_META_DATA);
                    CharSequence label = packageManager.getApplicationLabel(appInfo);
                    Log.e("LABEL", label.toString());
                    item.setAppName(label.toString());
                } catch (Exception nnfe) {
                    item.setAppName(name);
                    Log.e("LABEL", nnfe.toString());
                }
                Drawable icon;

                try {
                    icon = packageManager.getApplicationIcon(procInfo.get(p).processName);
                    item.setIcon(icon);
                } catch (NameNotFoundException e) {
                }

                // Items are preselected as they are added, so the list can be shorter than
                // processCount.
                if (!name.equals("com.pocketmob.turbobattery")) {
                    item.setSelected(true);
                    processItems.add(item);
                }

            }
            return processItems;
        }

        /**
         * Header views appear only when at least one item was kept; the count label uses
         * processCount, so 15 running processes with one left out read "15" over 14 rows. The
         * dialog is dismissed in every case.
         */
        protected void showResults(ArrayList<AppItem> result) {
            if (processItems.size() != 0) {
                runningLabel.setVisibility(View.VISIBLE);
                killSelectedLabel.setVisibility(View.VISIBLE);
                selectAllLabel.setVisibility(View.VISIBLE);
                selectAllIcon.setVisibility(View.VISIBLE);
                runningLabel.setText(getString(R.string.Running) + " " + processCount);
                allSelected = true;
                selectAllIcon.setImageResource(R.drawable.tick_on);
                processAdapter = new ProcessListAdapter(BT_Task_Killer.this, processItems);

                processList.setAdapter(processAdapter);
            }
            loadingDialog.dismiss();
            // Cancels the task that has just finished; the field still refers to it afterwards.
            loadTask.cancel(true);
        }

    }

    /**
     * Same scan as the load task, but sizes go through a cache-size observer; when it finishes, a
     * toast reports cacheSize before the list is rebuilt.
     */
    class ClearCacheTask extends AsyncTask<Object, Void, Object> {

        private int processCount;
        final BT_Task_Killer taskKiller = BT_Task_Killer.this;

        @Override
        protected void onPreExecute() {
            // show a progress dialog before loading the running processes
            clearingDialog = ProgressDialog.show(getActivityContext(), getResources().getString(R.string.Please_wait), getResources().getString(R.string.Retrieving_data), true, true, new TaskKillerCancelListener(this));
        }

        @SuppressLint("NewApi") @Override
        protected ArrayList<AppItem> doInBackground(Object... params) {
            return loadRunningApps((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showClearResult((ArrayList<AppItem>) result);
        }

        @SuppressLint("NewApi")
        protected ArrayList<AppItem> loadRunningApps(String... params) {
            processItems = new ArrayList<AppItem>();

            List<RunningAppProcessInfo> procInfo = activityManager.getRunningAppProcesses();
            Log.e("procInfo.size()", procInfo.size() + "");
            processCount = procInfo.size();
            Semaphore semaphore = new Semaphore(1, true);

            for (int p = 0; p < procInfo.size(); p++) {
                AppItem item = new AppItem();
                RunningAppProcessInfo info = procInfo.get(p);
                String name = info.processName;
                try {
                    if (name != null) {
                        Log.e("name", name + "");
                        item.setProcessName(info.processName);
                    } else
                        item.setProcessName("");

                } catch (Exception e) {
                    item.setProcessName("");
                }
                item.setProcessName(name);

                try {
                    String packageName = info.processName.split(":")[0];
                    if (packageName != null) {
                        Log.e("packageName", packageName + "");
                        item.setCodeSize(packageName);
                    } else
                        item.setCodeSize(info.processName);

                } catch (Exception e) {
                    item.setCodeSize(info.processName);
                }

                Method getPackageSizeInfo;
                try {
                    semaphore.acquire();
                } catch (InterruptedException e) {
                    Log.e("InterruptedException", e.toString() + "");
                    break;
                }
                try {
                    getPackageSizeInfo = packageManager.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                    // Uses the cache-size observer with the same semaphore handoff as the load
                    // scan.
                    getPackageSizeInfo.invoke(packageManager, name, new CacheSizeObserver(this, semaphore, item));

                } catch (Exception e) {
                    Log.e("codeSize", e.toString() + "");
                    // On failure the cache size becomes "0 KB", and the code size keeps the
                    // package-name text set above.
                    item.setCacheSize("0 KB");
                    semaphore.release();
                }
                try {
                    long updateTime = packageManager.getPackageInfo(procInfo.get(p).processName, 0).lastUpdateTime;
                    item.setUpdateTime(dateFormat.format(updateTime));
                } catch (NameNotFoundException e) {
                    try {
                        long installTime = packageManager.getPackageInfo(procInfo.get(p).processName, 0).firstInstallTime;
                        item.setUpdateTime(dateFormat.format(installTime));
                        Log.e("updaeTime_install", dateFormat.format(installTime));
                    } catch (NameNotFoundException e1) {
                        item.setUpdateTime("");
                    }
                }
                try {
                    ApplicationInfo appInfo = packageManager.getApplicationInfo(procInfo.get(p).processName, PackageManager.GET_META_DATA);
                    CharSequence label = packageManager.getApplicationLabel(appInfo);
                    Log.e("LABEL", label.toString());
                    item.setAppName(label.toString());
                } catch (Exception nnfe) {
                    item.setAppName(name);
                    Log.e("LABEL", nnfe.toString());
                }
                Drawable icon;

                try {
                    icon = packageManager.getApplicationIcon(procInfo.get(p).processName);
                    item.setIcon(icon);
                } catch (NameNotFoundException e) {
                }

                if (!name.equals("com.pocketmob.turbobattery")) {
                    item.setSelected(true);
                    processItems.add(item);
                }

            }
            return processItems;
        }

        /**
         * The toast shows the activity's cacheSize as it stands when the task ends, formatted by
         * AppSettings.formatSize with true as its second argument; this method does not reset that
         * field.
         */
        protected void showClearResult(ArrayList<AppItem> result) {
            if (processItems.size() != 0) {
                // Showing Release text as Toast
                String clearMessage;
                clearMessage = AppSettings.formatSize(cacheSize, true) + " " + getString(R.string.Cache) + " " + getString(R.string.released);
                Toast toast = Toast.makeText(getApplicationContext(), clearMessage, Toast.LENGTH_SHORT);
                // Gravity.CENTER with zero offsets puts the toast in the middle of the screen.
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                runningLabel.setVisibility(View.VISIBLE);
                killSelectedLabel.setVisibility(View.VISIBLE);
                selectAllLabel.setVisibility(View.VISIBLE);
                selectAllIcon.setVisibility(View.VISIBLE);
                runningLabel.setText(getString(R.string.Running) + " " + processCount);
                allSelected = true;
                selectAllIcon.setImageResource(R.drawable.tick_on);
                processAdapter = new ProcessListAdapter(BT_Task_Killer.this, processItems);

                processList.setAdapter(processAdapter);
            }

            clearingDialog.dismiss();

            // Calls cancel through the activity's field on the task that has just finished.
            clearCacheTask.cancel(true);
        }

    }

}
