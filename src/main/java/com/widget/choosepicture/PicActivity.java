/*
 * Lets the user pick up to six images from the device's media store, grouped by folder, and adds
 * them to the shared Bimp.drr selection. After storage permission is granted, a background task
 * reads the thumbnail and image tables, groups images by bucket id into ImageListModel buckets,
 * and shows the first bucket in a GridView whose cell 0 is a camera entry with image id "firest".
 * Checkbox taps record paths in the adapter's map and keep selectTotal and the done label in step.
 * Tapping an image opens a full-screen pager popup over the current bucket, and the folder popup
 * swaps grid adapters while carrying the map over. The done button copies the collected paths into
 * Bimp.drr and, for some "photo" extras, decodes bitmaps into Bimp.bmp.
 */
package com.widget.choosepicture;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.commonmodule.R;

import com.base.BaseAppCompatActivity;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.utils.FileUtils;
import com.utils.permissionUtils.PermissionCallBack;
import com.utils.permissionUtils.PermissionCenter;
import com.widget.choosepicture.adapter.ImageBucketAdapter;
import com.widget.choosepicture.model.ImageListModel;
import com.widget.choosepicture.model.ImageModel;
import com.widget.choosepicture.utils.Bimp;
import com.widget.choosepicture.utils.BitmapCache;
import app.zalletix.view.evaluate.CustomerCameraActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PicActivity extends BaseAppCompatActivity implements OnPageChangeListener {
    private BitmapCache cache;
    private RelativeLayout container;
    public static final int REQUEST_CODE_GETIMAGE_BYCROP = 6;
    /**
     * 本地照片
     */
    public static final int REQUEST_CODE_GETIMAGE_BYSDCARD = 7;
    private GridView gridView;
    public ImageGridAdapter adapter;// 自定义的適配器
    private TextView bt;
    /**
     * Becomes true only after buildImagesBucketList finishes a full scan; getImagesBucketList
     * rebuilds only when this is false or a refresh is asked for.
     */
    boolean hasBuildImagesBucketList = false;
    /**
     * Folder list shared by the folder popup's ImageBucketAdapter and by initPage, which indexes
     * it with itemPosition. PicAsyncTask refills this same object in place, so the adapter made
     * earlier still sees the data.
     */
    ArrayList<ImageListModel> bucketList = new ArrayList<>();

    /**
     * Copy of the first bucket's images with the camera entry in front; it backs the adapter built
     * in onPostExecute.
     */
    ArrayList<ImageModel> itemList = new ArrayList<>();

    /**
     * Thumbnail path keyed by the image id as a string, filled before images are grouped so each
     * image can look up its thumbnail.
     */
    HashMap<String, String> thumbnailList = new HashMap<>();

    List<HashMap<String, String>> albumList = new ArrayList<>();

    /**
     * Buckets keyed by the media store BUCKET_ID. Each image row is added to the bucket for its
     * id.
     */
    HashMap<String, ImageListModel> bucketLists = new HashMap<>();


    private PopupWindows popupWindows;
    private AllPopupWindows allPopupWindows;
    private int mScreenHeight;
    private ImageBucketAdapter mLvAdapter;
    private RelativeLayout mBottomLy;
    private TextView id_choose_dir,
            tv_back;
    private ContentResolver cr;
    private ProgressBar pb_loading;
    /**
     * Value of the "photo" intent extra. The done button checks it to decide whether bitmaps are
     * decoded as well as paths.
     */
    private String isPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because setListener and the permission callback use
        // the views looked up there.
        onCreate(savedInstanceState, R.layout.activity_pic, 0);
        initView();
        initData();
    }


    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        bt = (TextView) findViewById(R.id.bt);
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        gridView = (GridView) findViewById(R.id.gridview);
        mBottomLy = (RelativeLayout) findViewById(R.id.id_bottom_ly);
        id_choose_dir = (TextView) findViewById(R.id.id_choose_dir);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Screen height sizes both popups: 70% for the folder list and the full height for the
        // image preview.
        mScreenHeight = outMetrics.heightPixels;

        // Built before any data exists, so mLvAdapter is bound to the still-empty bucketList,
        // which the background task later fills.
        popupWindows = new PopupWindows();

        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));// 去掉规定selector
        // 加载完成前先隐藏
        gridView.setVisibility(View.INVISIBLE);
    }

    public void initData() {
        isPhoto = getIntent().getStringExtra("photo");
        // The spinner stays until onPostExecute hides it. If permission is refused, it keeps
        // spinning and the grid stays invisible.
        pb_loading.setVisibility(View.VISIBLE);
        setListener();
        // The media store is queried only once READ_EXTERNAL_STORAGE is granted. On refusal, the
        // only action is a toast.
        PermissionCenter.getInstance().checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionCallBack() {
            @Override
            public void onSuccess(String permission) {
                // The queries run off the main thread. The grid adapter is created only when the
                // task posts back.
                new PicAsyncTask().execute();
            }

            @Override
            public void onfail(String permission) {
                ToastUtil.showToast(PicActivity.this, "未获得读取照片权限~");
            }
        });
    }


    public void setListener() {
        tv_back.setOnClickListener(clickListener);
        id_choose_dir.setOnClickListener(clickListener);
        // 完成按钮点击事件
        bt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 去除重复
                ArrayList<String> listTemp = new ArrayList<>();
                listTemp.clear();
                // map is keyed by path with the path as its value, so the values are in selection
                // order. listTemp also drops any repeated value.
                Iterator<String> it = adapter.map.values().iterator();
                while(it.hasNext()){
                    String value =  it.next();
                    if(!listTemp.contains(value)){
                        listTemp.add(value);
                    }
                }
                // Paths join the shared Bimp.drr only while it holds fewer than six and only if
                // not already there. For example, with 4 in drr and three new paths, the first two
                // are added and the third is skipped.
                for (int i = 0; i < listTemp.size(); i++) {
                    if (Bimp.drr.size() < 6 && !Bimp.drr.contains(listTemp.get(i))) {
                        String path = listTemp.get(i);
                        Bimp.drr.add(path);
                        // For "photo" and "sendAllPhoto", each newly added path is also decoded
                        // into Bimp.bmp. An IOException is only logged, so that path then has no
                        // bitmap.
                        if(isPhoto.equals("photo") || isPhoto.equals("sendAllPhoto")){
                            Bitmap bitmap;
                            try {
                                bitmap = Bimp.revitionImageSize(path);
                                Bimp.bmp.add(bitmap);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Bimp.act_bool is reset here when it was set. The activity finishes in both
                // cases.
                if(Bimp.act_bool){
                    finish();
                    Bimp.act_bool = false;
                }
                finish();
            }
        });
        gridView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Position 0 is the camera entry because both places that build grid data put the
                // "firest" item first. With camera permission the camera screen opens with the
                // "AddbyCamera" extra and this activity closes. A refusal does nothing.
                if (position == 0) {
                    PermissionCenter.getInstance().checkPermission(PicActivity.this, Manifest.permission.CAMERA, new PermissionCallBack() {
                        @Override
                        public void onSuccess(String permission) {
                            Intent intent = new Intent(PicActivity.this, CustomerCameraActivity.class);
                            intent.putExtra("AddbyCamera", "addbyCamera");
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onfail(String permission) {

                        }
                    });
                } else {
                    // idposition must be set before initPage, which uses it to pick the page. Grid
                    // cell p maps to page p-1 because the preview list has no camera entry.
                    idposition = position;
                    initPage();
                    allPopupWindows = new AllPopupWindows();
                    allPopupWindows.showDown(view);
                }

            }
        });
    }




    @Override
    protected void onDestroy() {
        // Nulling these lists makes PicAsyncTask and the bucket builders return early if they
        // finish after the screen is gone.
        super.onDestroy();
        bucketList = null;
        itemList = null;
        thumbnailList = null;
        albumList = null;
        bucketLists = null;
        System.gc();
    }

    private View viewlayout;
    private int idposition;
    private TextView tv_num;
    private ViewPager viewPager;
    private int itemPosition = 0;
    /**
     * Rebuilds the whole preview layout on each call. imagesLists and views are refilled from the
     * bucket last chosen in the folder popup, which is bucket 0 until one is picked.
     */
    private void initPage() {
        // 图片布局容器
        inflater = getLayoutInflater();
        viewlayout = inflater.inflate(R.layout.activity_photo, null);
        tv_num = (TextView) viewlayout.findViewById(R.id.tv_num);
        Button photo_bt_exit = (Button) viewlayout.findViewById(R.id.photo_bt_exit);
        photo_bt_exit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                allPopupWindows.dismiss();
            }
        });
        cache = new BitmapCache();
        container = (RelativeLayout) viewlayout.findViewById(R.id.container);
        viewPager = (ViewPager) viewlayout.findViewById(R.id.viewpager);
        imagesLists.clear();
        // A bucket's own list has the camera entry only if it was chosen in the folder popup. The
        // bucket shown at start went through the itemList copy, hence the check below.
        ArrayList<ImageModel> imageList = bucketList.get(itemPosition).imageList;
        imagesLists.addAll(imageList);
        // 去除相册列表中作为拍照入口的第一项
        if(imagesLists.size() > 0){
            if(imagesLists.get(0).getImageId().equals("firest")){
                imagesLists.remove(0);
            }
        }
        views.clear();
        // Makes one page view per preview image, so views.size() equals imagesLists.size(). A tap
        // on any page closes the preview.
        for (int i = 1; i <= imagesLists.size(); i++) {
            View v = inflater.inflate(R.layout.guide_item, null);
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    allPopupWindows.dismiss();
                }
            });
            views.add(v);
        }
        // Keeps three pages on each side of the current one alive, so nearby images are not
        // decoded again on every swipe.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(10);
        // Touches on the surrounding container are forwarded to the pager, so swipes that start in
        // its margins still turn pages.
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewPager.dispatchTouchEvent(event);
            }
        });
        viewPager.setAdapter(new MyAdapter());
        viewPager.setOnPageChangeListener(this);
        // For example, tapping grid cell 5 opens page 4, and the label reads "5/N", where N is the
        // number of preview images.
        viewPager.setCurrentItem(idposition - 1);
        tv_num.setText(idposition + "/" + imagesLists.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (viewPager != null) {
            viewPager.invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The page position is zero-based and the label is one-based, so page 0 reads "1/N".
        tv_num.setText(position + 1 + "/" + imagesLists.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * popupwindow下部分窗口
     */
    public class PopupWindows extends PopupWindow {

        /**
         * Folder list popup. Its mLvAdapter is kept in a field because mItemClickListener reads
         * buckets through it.
         */
        public PopupWindows() {
            LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = mLayoutInflater.inflate(R.layout.list_dir, null);
            ListView lv_dir = (ListView) view.findViewById(R.id.lv_dir);
            lv_dir.setOnItemClickListener(mItemClickListener);
            mLvAdapter = new ImageBucketAdapter(PicActivity.this, bucketList);
            lv_dir.setAdapter(mLvAdapter);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // 高度为屏幕的70%
            setHeight((int) (mScreenHeight * 0.7));
            // A background drawable, focus and outside touch are set together so that a tap
            // outside the popup dismisses it.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
        }

        /**
         * Opened from the choose-folder text and anchored below the bottom bar.
         */
        public void showDown(View parent) {
            showAsDropDown(parent, 0, 0);
        }
    }

    public class AllPopupWindows extends PopupWindow {

        /**
         * Uses viewlayout, so initPage must run before this constructor. Outside touches are off
         * and the height is the full screen, so it closes only through the exit button, a page or
         * an image.
         */
        public AllPopupWindows() {
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(mScreenHeight);
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(false);
            setContentView(viewlayout);
        }

        public void showDown(View parent) {
            showAtLocation(parent, Gravity.CENTER_VERTICAL, 0, 0);
        }
    }

    /**
     * Shows a chosen folder in the grid and records itemPosition so a later preview reads the same
     * bucket.
     */
    OnItemClickListener mItemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            itemPosition = position;
            ImageListModel mImageBucket = mLvAdapter.getItem(position);
            if (null != mImageBucket) {

                ArrayList<ImageModel> imageList = mImageBucket.imageList;

                // Inserts the camera entry into the bucket's own list only once, since a repeat
                // selection finds "firest" already at index 0. The entry borrows the first real
                // image's path.
                if(!imageList.get(0).getImageId().equals("firest")){
                    // 加入我的相机
                    ImageModel items = new ImageModel();
                    items.setImageId("firest");
                    items.setImagePath(imageList.get(0).getImagePath());
                    imageList.add(0,items);
                }

                // A new adapter is made per folder. Copying map and isFarist keeps selections made
                // in other folders and stops the initial count from being seeded again.
                ImageGridAdapter oldAdapter = adapter;
                adapter = new ImageGridAdapter(PicActivity.this, imageList);
                if (oldAdapter != null) {
                    adapter.map.putAll(oldAdapter.map);
                    adapter.isFarist = oldAdapter.isFarist;
                }
                gridView.setAdapter(adapter);
                popupWindows.dismiss();
            }
        }
    };
    /**
     * Number of selected images across all folders, kept at or below six by the checkbox listener.
     * It starts at Bimp.drr plus Bimp.bmpCamera on the first getView that sees earlier picks.
     */
    private int selectTotal = 0;

    /**
     * Shared handler for the back text, which closes the screen, and the folder text, which opens
     * the folder popup.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.tv_back) {
                finish();
            } else if (viewId == R.id.id_choose_dir) {
                popupWindows.showDown(mBottomLy);
            }
        }
    };
    /**
     * 查看大图适配器
     */
    class MyAdapter extends PagerAdapter {

        /**
         * Page count is views.size(), which initPage makes equal to imagesLists.size().
         */
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Reuses the view built for this position and decodes the full image through this
            // activity's cache. destroyItem removes the view again, so a page scrolled far away is
            // decoded anew when it returns.
            View view = views.get(position);
            ImageView img = (ImageView) view.findViewById(R.id.icon);
            img.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    allPopupWindows.dismiss();
                }
            });
            img.setBackgroundColor(Color.BLACK);
            try {
                // Guards the index into imagesLists. In that case the view is returned without
                // being added to the container.
                if (position >= imagesLists.size()) {
                    return views.get(position);
                }
                String currentPath = imagesLists.get(position).getImagePath();
                img.setImageBitmap(cache.revitionImageSize(currentPath));
                container.addView(view);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return views.get(position);
        }

    }

    private LayoutInflater inflater;
    private List<View> views = new ArrayList<>();
    private ArrayList<ImageModel> imagesLists = new ArrayList<>();

    /**
     * 自定义相册适配器
     */
    class ImageGridAdapter extends BaseAdapter {
        private TextCallback textcallback = null;
        private Activity act;
        private List<ImageModel> dataList;
        private BitmapCache cache;
        /**
         * Selected paths keyed by path. Insertion order is kept, so the done button adds paths to
         * Bimp.drr in the order they were picked.
         */
        public LinkedHashMap<String, String> map = new LinkedHashMap<>();
        /**
         * Runs when a thumbnail has loaded. The tag check skips the result if the recycled cell
         * now shows a different path. Images with a rotation above zero from readPictureDegree are
         * rotated before display.
         */
        BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {
            @Override
            public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
                if (imageView != null && bitmap != null) {
                    String url = (String) params[0];
                    if (url != null && url.equals((String) imageView.getTag())) {
                        int degree = BitmapCache.readPictureDegree(url);
                        if (degree > 0) {
                            imageView.setImageBitmap(BitmapCache.rotateBitmap(bitmap, degree));
                        } else {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                }
            }
        };

        public ImageGridAdapter(Activity act, ArrayList<ImageModel> list) {
            this.act = act;
            dataList = list;
            cache = new BitmapCache();
        }

        public void setTextCallback(TextCallback listener) {
            textcallback = listener;
        }

        @Override
        public int getCount() {
            int count = 0;
            if (dataList != null) {
                count = dataList.size();
            }
            return count;
        }

        @Override
        public ImageModel getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * True until the first getView that finds earlier picks in Bimp.drr and seeds selectTotal
         * from them.
         */
        boolean isFarist = true;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = View.inflate(act, R.layout.item_image_grid, null);
                holder.cb_checkBox = (CheckBox) convertView.findViewById(R.id.cb_checkBox);
                holder.iv = (ImageView) convertView.findViewById(R.id.image);
                holder.text = (TextView) convertView.findViewById(R.id.item_image_grid_text);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            final ImageModel item = dataList.get(position);
            holder.cb_checkBox.bringToFront();

            // Cell 0 shows the camera icon with no tint and a hidden checkbox. Other cells are
            // tagged with their path before loading, so the callback can match them.
            if (position == 0) {
                holder.iv.setImageResource(R.mipmap.ic_phto);
                holder.iv.setColorFilter(null);
                holder.cb_checkBox.setVisibility(View.INVISIBLE);
            } else {
                holder.cb_checkBox.setVisibility(View.VISIBLE);
                holder.iv.setTag(item.getImagePath());
                cache.displayBmp(holder.iv, item.getThumbnailPath(), item.getImagePath(), callback);
            }

            // 第一次进相册、把上次选择的照片默认为选中要求
            if(Bimp.drr.size() > 0 && isFarist){
                if(textcallback != null){
                    textcallback.onListen(Bimp.drr.size() + Bimp.bmpCamera.size());
                }
                selectTotal = Bimp.drr.size() + Bimp.bmpCamera.size();
                isFarist = false;
            }

            // 将已选择的照片标记为选中
            for(int i=0;i<Bimp.drr.size();i++){
                String dir = Bimp.drr.get(i);
                if(item.getImagePath().contains(dir)){
                    item.setSelected(true);
                }
                // 去除重复
                if(!map.containsValue(dir)){
                    map.put(dir,dir);
                }
            }

            final Holder holder1 = holder;
            // Below six, a tap toggles the item and the count. At six, isChecked already reflects
            // the tap: a newly checked box brings up the tip and is unchecked again, while an
            // unchecked box is a normal deselect. For example, at 6 a tap on an unchecked image
            // leaves the count at 6, and a tap on a checked one drops it to 5.
            holder.cb_checkBox.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String path = dataList.get(position).getImagePath();
                    if (selectTotal < 6) {
                        if (!item.isSelected()) {
                            item.setSelected(true);
                            holder1.iv.setColorFilter(Color.parseColor("#77000000"));
                            map.put(path, path);
                            selectTotal++;
                        } else {
                            item.setSelected(false);
                            holder1.iv.setColorFilter(null);
                            holder1.text.setBackgroundColor(0x00000000);
                            map.remove(path);
                            // A deselect also removes the path from Bimp.drr, so a pick carried
                            // over from earlier is not kept by the done button.
                            Bimp.drr.remove(path);
                            selectTotal--;
                        }
                    } else {
                        if (holder1.cb_checkBox.isChecked()) {
                            showTipDialog();
                            holder1.cb_checkBox.setChecked(false);
                        } else {
                            item.setSelected(false);
                            holder1.iv.setColorFilter(null);
                            holder1.text.setBackgroundColor(0x00000000);
                            map.remove(path);
                            Bimp.drr.remove(path);
                            selectTotal--;
                        }
                    }
                    if (textcallback != null) {
                        textcallback.onListen(selectTotal);
                    }
                    bt.setText("完成(" + selectTotal + ")");
                }
            });
            // setChecked does not fire the click listener, so restoring the checkbox state from
            // the item leaves the counts unchanged.
            holder.cb_checkBox.setChecked(item.isSelected());
            return convertView;
        }

        class Holder {
            private ImageView iv;
            private CheckBox cb_checkBox;
            private TextView text;
        }

    }

    /**
     * 已选择图片数回调接口
     *
     */
    private interface TextCallback {
        /**
         * 监听图片选择个数
         *
         * @param count 选择个数
         */
        void onListen(int count);
    }

    /**
     * 显示超过6张图片提示
     */
    private void showTipDialog() {
        // The dialog is shown first, then its window content is replaced with the tip layout.
        // Tapping outside or the OK text closes it.
        final AlertDialog dialog = new AlertDialog.Builder(PicActivity.this).create();
        dialog.show();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_common_tip, null);
        TextView okBtn
                = (TextView) view.findViewById(R.id.ok);
        final TextView tvmsg = (TextView) view.findViewById(R.id.tvmsg);
        tvmsg.setText("最多只能上传6张照片哦~");
        okBtn.setTextColor(Color.parseColor("#0072FE"));
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    class PicAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            cr = getContentResolver();
            // A local reference is taken so that a null from onDestroy skips the refill. The list
            // is cleared and refilled in place for the folder popup's adapter.
            ArrayList<ImageListModel> bucketList = PicActivity.this.bucketList;
            if(bucketList != null){
                bucketList.clear();
                bucketList.addAll(getImagesBucketList(false));
                for (int i = 0; i < bucketList.size(); i++) {
                    // A bucket's count grows only for files that FileUtils reports as existing, so
                    // a bucket of unreachable files has count 0.
                    if (bucketList.get(i).count == 0) {
                        bucketList.remove(i);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Returns without touching the views if onDestroy has already nulled the lists.
            if (bucketList == null || itemList == null) {
                return;
            }
            gridView.setVisibility(View.VISIBLE);
            pb_loading.setVisibility(View.GONE);
            if(bucketList.size() > 0){
                // itemList gets a copy of the first bucket's images. The bucket's own list stays
                // without the camera entry.
                itemList.addAll(bucketList.get(0).imageList);
            }

            // 加入我的相机
            if(itemList.size() > 0){
                if(!itemList.get(0).getImageId().equals("firest")){
                    ImageModel items = new ImageModel();
                    items.setImageId("firest");
                    items.setImagePath(itemList.get(0).getImagePath());
                    itemList.add(0,items);
                }
            }
            // This is where the grid adapter, and the label callback that updates the done text
            // with the seeded count, are first created.
            adapter = new ImageGridAdapter(PicActivity.this, itemList);
            gridView.setAdapter(adapter);
            adapter.setTextCallback(new TextCallback() {
                @Override
                public void onListen(int count) {
                    bt.setText("完成(" + count + ")");
                }
            });
        }
    }

    /**
     * The thumbnail index is built first so each image row can look up its thumbnail by id. Rows
     * are then grouped by BUCKET_ID, and the first kept row of a bucket supplies its name.
     */
    void buildImagesBucketList() {
        HashMap<String, ImageListModel> bucketLists = this.bucketLists;
        HashMap<String, String> thumbnailList = this.thumbnailList;
        if (bucketLists == null || thumbnailList == null) {
            return;
        }
        System.currentTimeMillis();
        // 构造缩略图索引
        getThumbnail();

        // 构造相册索引
        String columns[] = new String[]{
                Media._ID,
                Media.BUCKET_ID,
                Media.PICASA_ID,
                Media.DATA,
                Media.DISPLAY_NAME,
                Media.TITLE,
                Media.SIZE,
                Media.BUCKET_DISPLAY_NAME
        };
        // 得到一个游标
        Cursor cur = cr.query(Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
        if (cur.moveToFirst()) {
            // 获取指定列的索引
            int photoIDIndex = cur.getColumnIndexOrThrow(Media._ID);
            int photoPathIndex = cur.getColumnIndexOrThrow(Media.DATA);
            int bucketDisplayNameIndex = cur.getColumnIndexOrThrow(Media.BUCKET_DISPLAY_NAME);
            int bucketIdIndex = cur.getColumnIndexOrThrow(Media.BUCKET_ID);

            String _id;
            String path;
            String bucketName;
            String bucketId;

            do {
                // 获取图片的ID
                _id = cur.getString(photoIDIndex);
                // 获取图片的路径名
                path = cur.getString(photoPathIndex);
                // 获取该图片所在相册名
                bucketName = cur.getString(bucketDisplayNameIndex);
                bucketId = cur.getString(bucketIdIndex);

                // Checked on every row, so a destroy during the scan ends it early and
                // hasBuildImagesBucketList stays false.
                if (this.bucketLists == null) {
                    return;
                }
                ImageListModel bucket = bucketLists.get(bucketId);

                File file = new File(path);
                // 判断防止没有图片报错
                if (file.length() == 0) {
                    // File.length() is 0 for a missing or empty file, so such rows are skipped
                    // before any bucket is created for them.
                    continue;
                }
                if (bucket == null) {
                    bucket = new ImageListModel();
                    bucketLists.put(bucketId, bucket);
                    bucket.imageList = new ArrayList<>();
                    bucket.bucketName = bucketName;
                }
                if (FileUtils.fileIsExists(path)) {
                    bucket.count++;
                    ImageModel imageItem = new ImageModel();
                    imageItem.setImageId(_id);
                    imageItem.setImagePath(path);
                    imageItem.setThumbnailPath(thumbnailList.get(_id));
                    bucket.imageList.add(imageItem);
                }

            } while (cur.moveToNext());
        }

        Iterator<Map.Entry<String, ImageListModel>> itr = bucketLists.entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry<String, ImageListModel> entry = itr.next();
            ImageListModel bucket = entry.getValue();
            for (int i = 0; i < bucket.imageList.size(); ++i) {
                ImageModel image = bucket.imageList.get(i);
            }

        }
        // Set only after a full scan, so a later getImagesBucketList(false) reuses the buckets.
        hasBuildImagesBucketList = true;
    }

    /**
     * 得到缩略图
     */
    private void getThumbnail() {
        // 构造缩略图索引
        String[] projection = {MediaStore.Images.Thumbnails._ID, MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA};
        // Reads the thumbnail table's image id and file path for every thumbnail.
        Cursor cursor = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, null);
        getThumbnailColumnData(cursor);
    }

    /**
     * 从数据库中得到缩略图
     *
     * @param cur
     */
    private void getThumbnailColumnData(Cursor cur) {
        HashMap<String, String> thumbnailList = this.thumbnailList;
        if (thumbnailList != null && cur.moveToFirst()) {
            int image_id;
            String image_path;
            int image_idColumn = cur.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
            int dataColumn = cur.getColumnIndex(MediaStore.Images.Thumbnails.DATA);

            do {
                // Get the field values
                image_id = cur.getInt(image_idColumn);
                image_path = cur.getString(dataColumn);
                // The key is the image id as a decimal string, matching the Media._ID string read
                // in buildImagesBucketList. For example, IMAGE_ID 42 becomes "42".
                thumbnailList.put("" + image_id, image_path);
            } while (cur.moveToNext());
        }
    }

    // 得到图片集
    public ArrayList<ImageListModel> getImagesBucketList(boolean refresh) {
        // The same as refresh or not yet built.
        if (refresh || (!refresh && !hasBuildImagesBucketList)) {

            buildImagesBucketList();
        }
        ArrayList<ImageListModel> tmpList = new ArrayList<>();
        HashMap<String, ImageListModel> bucketLists = this.bucketLists;
        if (bucketLists == null) {
            return tmpList;
        }
        // HashMap iteration order decides the folder order, and therefore which bucket the grid
        // shows first.
        Iterator<Map.Entry<String, ImageListModel>> itr = bucketLists.entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry<String, ImageListModel> entry = itr.next();
            tmpList.add(entry.getValue());
        }
        // 每个相册中的图片倒序排列
        ArrayList<ImageListModel> list = new ArrayList<>();
        for (int i = 0; i < tmpList.size(); i++) {
            // Reverses each bucket's own list in place, so every call flips the order again.
            // PicAsyncTask calls this once per screen.
            Collections.reverse(tmpList.get(i).imageList);
            list.add((tmpList.get(i)));
        }
        return list;
    }
}
