/*
 * Shows saved records (image, car number, remark, time) as a searchable list with per-row actions
 * and a multi-select delete mode. showListView reloads every record from HistoryBeanSqlUtil on
 * each resume and after each change, then hands them to the inner adapter. The search box's
 * watcher filters that list by car number and passes the typed text on for highlighting. Tapping a
 * row opens an option dialog, and a long press starts selection mode. In selection mode,
 * mCarNumSet, mLongEdit and mAllCheck are shared between the adapter rows and the bottom-bar
 * buttons handled in onViewClicked. Views are bound in onCreateView and unbound in onDestroyView.
 */
package com.bravirex.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.bravirex.APP.MyApp;
import com.bravirex.Bean.HistoryBean;
import com.bravirex.Bean.HistoryBeanSqlUtil;
import com.bravirex.R;
import com.bravirex.Utils.ClickUtils;
import com.bravirex.Utils.DataUtil;
import com.bravirex.Utils.EditDialogUtil;
import com.bravirex.Utils.LayoutDialogUtil;
import com.bravirex.Utils.StateBarUtil;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.lmiot.toastlibrary.XYToast;
import com.lpr.ImageDispose;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Lint is told to accept the extra constructor below; it and onAttach assign mContext.
 */
@SuppressLint("ValidFragment")
public class HistoryFragment extends Fragment {
    /**
     * Tag for the debug log of each row's upload state.
     */
    private static final String TAG = "HistoryFragment";

    @Bind(R.id.id_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_remain)
    RelativeLayout mIdRemain;
    @Bind(R.id.id_empty)
    TextView mIdEmpty;
    @Bind(R.id.id_search_edit)
    EditText mIdSearchEdit;
    @Bind(R.id.id_search_close)
    ImageView mIdSearchClose;
    @Bind(R.id.id_search_layout)
    CardView mIdSearchLayout;
    @Bind(R.id.id_listview)
    ListView mIdListview;
    @Bind(R.id.id_cancel)
    LinearLayout mIdCancel;
    @Bind(R.id.id_del)
    LinearLayout mIdDel;
    @Bind(R.id.id_all_text)
    TextView mIdAllText;
    @Bind(R.id.id_all)
    LinearLayout mIdAll;
    @Bind(R.id.id_botom)
    LinearLayout mIdBotom;

    /**
     * Full list as last loaded from the database, in reversed order. The adapter may show a
     * filtered sublist, while search and select-all always read this full list.
     */
    private List<HistoryBean> mHistoryBeanList;
    private MyAdapter mMyAdapter;
    private Context mContext;
    private Activity mActivity;
    /**
     * Current search text, written by the watcher and by MyAdapter.setData. getView highlights it
     * when it is not empty, and null means no highlight.
     */
    private String mSearchName;
    /**
     * Holds whichever dialog was opened last. The nested dialogs replace it, so each dismiss call
     * acts on the newest one.
     */
    private Dialog mDialog;
    /**
     * Selected car numbers, not rows, so rows that share a car number are checked and unchecked
     * together and deletion also goes by car number. For example, two records both numbered AB123
     * make one entry and both show a check mark.
     */
    private Set<String> mCarNumSet = new TreeSet<>();
    /**
     * True while selection mode is on. Rows then show check marks, and a tap toggles selection
     * instead of opening the option dialog.
     */
    private boolean mLongEdit;
    /**
     * Select-all toggle state, which also chooses the label of the select-all button.
     */
    private boolean mAllCheck;

    @SuppressLint("ValidFragment")
    public HistoryFragment() {
    }

    /**
     * mContext is assigned here and in onAttach, which also covers the no-argument constructor
     * that the system uses when it recreates the fragment.
     */
    @SuppressLint("ValidFragment")
    public HistoryFragment(Context context) {
        this.mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        mContext = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout params are not resolved against the
        // container.
        View inflate = inflater.inflate(R.layout.fragment_history, null);
        ButterKnife.bind(this, inflate);

        // mContext must be set by now; onAttach supplies it because it runs before onCreateView.
        StateBarUtil.setPadding(mContext, mIdRemain);
        initTitle();
        // The stored hide-search flag drives two views. The menu icon is shown only while the
        // search card is hidden, and tapping it is how the card comes back.
        mIdTitleBar.showIvMenu(DataUtil.getHideSearch(mContext));
        mIdSearchLayout.setVisibility(DataUtil.getHideSearch(mContext) ? View.GONE : View.VISIBLE);
        setFind();

        // Needs the fragment to be attached, because getActivity supplies the window manager.
        ImageDispose.init(mContext, getActivity().getWindowManager());

        return inflate;
    }

    private void initTitle() {
        // Only the menu button acts; back and title clicks are ignored.
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onMenuClick(View v) {
                // Flips the stored flag and reapplies it to the search card. The icon is shown
                // only while the card is hidden, so this click shows the card and then hides the
                // icon.
                boolean hideSearch = DataUtil.getHideSearch(mContext);
                DataUtil.setHideSearch(mContext, !hideSearch);
                mIdSearchLayout.setVisibility(DataUtil.getHideSearch(mContext) ? View.GONE : View.VISIBLE);
                mIdTitleBar.showIvMenu(false);
            }

            @Override
            public void onBackClick(View v) {
            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }

    private void setFind() {
        mIdSearchEdit.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Filtering runs on every text change, always starting from the full list.
                mSearchName = s.toString();
                // An empty query restores the full list and clears the highlight by passing null.
                if (TextUtils.isEmpty(mSearchName)) {
                    if (mMyAdapter != null) {
                        mMyAdapter.setData(mHistoryBeanList, null);
                    }
                    return;
                }

                List<HistoryBean> stringList = new ArrayList<HistoryBean>();
                // If the full list is null or empty, the adapter is left unchanged.
                if (mHistoryBeanList != null && mHistoryBeanList.size() > 0) {
                    for (HistoryBean historyBean : mHistoryBeanList) {
                        // Uses a case-sensitive substring test on the car number, so the query
                        // "B12" keeps "AB123" but not "ab123".
                        if (historyBean.getCarNum().contains(mSearchName)) {
                            stringList.add(historyBean);
                        }

                    }

                    if (mMyAdapter != null) {
                        mMyAdapter.setData(stringList, mSearchName);
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here picks up records added while the fragment was off screen.
        showListView();
    }

    /**
     * Reloads from the database on every resume and after each edit or delete, and installs a
     * fresh adapter. The text in the search box is then applied to the new list again.
     */
    private void showListView() {
        mHistoryBeanList = HistoryBeanSqlUtil.getInstance().searchAll();
        // An empty result shows the empty text instead of the list. The title carries the record
        // count in both branches.
        if (mHistoryBeanList.size() == 0) {
            mIdEmpty.setVisibility(View.VISIBLE);
            mIdListview.setVisibility(View.GONE);
            mIdTitleBar.setTitle("历史记录：" + mHistoryBeanList.size() + "台");
        } else {
            mIdEmpty.setVisibility(View.GONE);
            mIdListview.setVisibility(View.VISIBLE);

            mIdTitleBar.setTitle("历史记录：" + mHistoryBeanList.size() + "台");
            // Reversed in place, so rows appear in the opposite order to searchAll's result.
            Collections.reverse(mHistoryBeanList);
        }

        // A new adapter replaces the old one, which drops any filtered list the old adapter held.
        mMyAdapter = new MyAdapter(mHistoryBeanList);
        mIdListview.setAdapter(mMyAdapter);
        // Setting the same text again fires the watcher's onTextChanged, which reapplies the
        // current query to the freshly loaded list. The cursor is then moved to the end.
        mIdSearchEdit.setText(mIdSearchEdit.getText().toString());
        mIdSearchEdit.setSelection(mIdSearchEdit.length());
    }

    @OnClick({R.id.id_search_close, R.id.id_cancel, R.id.id_del, R.id.id_all})
    public void onViewClicked(View view) {
        // ClickUtils.Click runs for each of the four buttons before the switch.
        ClickUtils.Click(mContext);
        switch (view.getId()) {
            case R.id.id_search_close:
                // Closing search hides the card, saves that choice, and shows the menu icon for
                // reopening it. It also clears the text, which makes the watcher restore the full
                // list.
                DataUtil.setHideSearch(mContext, true);
                mIdSearchLayout.setVisibility(View.GONE);
                mIdTitleBar.showIvMenu(true);
                mIdSearchEdit.setText("");
                break;
            case R.id.id_cancel:
                // Cancel leaves selection mode: it resets the flags, hides the bottom bar, empties
                // the selection and redraws the rows without check marks.
                mLongEdit = false;
                mAllCheck = false;
                mIdBotom.setVisibility(View.GONE);
                mCarNumSet.clear();
                mMyAdapter.notifyDataSetChanged();
                break;
            case R.id.id_del:
                if (mCarNumSet.size() > 0) {
                    // Each selected car number is passed to delByCarNum, so every record with that
                    // car number goes. The list is then reloaded from the database, not patched in
                    // memory.
                    for (String carNum : mCarNumSet) {
                        HistoryBeanSqlUtil.getInstance().delByCarNum(carNum);
                    }

                    // Same reset as cancel, followed by a reload that installs a new adapter.
                    mLongEdit = false;
                    mAllCheck = false;
                    mIdBotom.setVisibility(View.GONE);
                    mCarNumSet.clear();
                    mMyAdapter.notifyDataSetChanged();

                    showListView();
                } else {
                    XYToast.warning(MyApp.getContext(), "请先选择！");
                }
                break;
            case R.id.id_all:
                // Select-all adds the car number of every loaded record, including records hidden
                // by the current search. Pressing it again clears the whole selection.
                mAllCheck = !mAllCheck;
                mIdAllText.setText(mAllCheck ? "反选" : "全选");
                if (mAllCheck) {
                    for (HistoryBean bean : mHistoryBeanList) {
                        mCarNumSet.add(bean.getCarNum());
                    }
                } else {
                    mCarNumSet.clear();
                }

                mMyAdapter.notifyDataSetChanged();
                break;
        }
    }

    //点击后弹出选项框
    private void showItemDialog(HistoryBean historyBean) {
        // The option dialog is a bottom dialog with three choices and a cancel text.
        mDialog = LayoutDialogUtil.createBottomDialog(mContext, R.layout.dialog_chose, false);

        LinearLayout bt01 = mDialog.findViewById(R.id.id_bt01);
        LinearLayout bt02 = mDialog.findViewById(R.id.id_bt02);
        LinearLayout bt03 = mDialog.findViewById(R.id.id_bt03);

        TextView cancel = mDialog.findViewById(R.id.id_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        bt01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();

                // The entered remark is written onto the tapped record, the record is saved again
                // through add, and the list is reloaded.
                EditDialogUtil.getInstance().edit(
                        mContext,
                        1,
                        "备注车辆",
                        "请输入备注信息",
                        "",
                        new EditDialogUtil.EditMethod() {
                            @Override
                            public void edit(String string) {
                                historyBean.setDetail(string);
                                HistoryBeanSqlUtil.getInstance().add(historyBean);
                                showListView();
                            }
                        },
                        false);
            }
        });
        bt02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // The confirmation dialog replaces the option dialog in mDialog, so its cancel and
                // confirm buttons dismiss the confirmation.
                mDialog = LayoutDialogUtil.createDialog(mContext, R.layout.dialog_text);
                TextView title = mDialog.findViewById(R.id.id_title);
                TextView text = mDialog.findViewById(R.id.id_text);
                TextView cancel = mDialog.findViewById(R.id.id_cancel);
                TextView sure = mDialog.findViewById(R.id.id_sure);

                title.setText("温馨提示");
                text.setText("删除后将无法恢复，您确定要删除当前记录吗？");
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        // Deletes by car number, so every record with this car number goes, not
                        // only the tapped one.
                        HistoryBeanSqlUtil.getInstance().delByCarNum(historyBean.getCarNum());
                        showListView();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
            }
        });
        bt03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                mDialog = LayoutDialogUtil.createDialog(mContext, R.layout.dialog_text);
                TextView title = mDialog.findViewById(R.id.id_title);
                TextView text = mDialog.findViewById(R.id.id_text);
                TextView cancel = mDialog.findViewById(R.id.id_cancel);
                TextView sure = mDialog.findViewById(R.id.id_sure);

                title.setText("温馨提示");
                text.setText("删除后将无法恢复，您确定要删除所有记录吗？");
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        // Confirming removes all records, and the reload then shows the empty
                        // state.
                        HistoryBeanSqlUtil.getInstance().delAll();
                        showListView();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
            }
        });
    }

    //点击后弹出图片框
    private void showImgDialog(String title, final String imgPath) {
        // Shows the image at imgPath, loaded by Glide, in a zoomable PhotoView titled with the car
        // number passed in.
        mDialog = LayoutDialogUtil.createDialog(mContext, R.layout.dialog_img);
        TextView titleView = mDialog.findViewById(R.id.id_title);
        PhotoView img = mDialog.findViewById(R.id.id_img);
        ImageView cancel = mDialog.findViewById(R.id.id_cancel);

        titleView.setText(title);
        Glide.with(mContext)
                .load(imgPath)
                .into(img);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Row adapter over either the full list or a search result. It reads the fragment's
     * mSearchName, mLongEdit and mCarNumSet while drawing each row.
     */
    private class MyAdapter extends BaseAdapter {
        List<HistoryBean> list;

        public MyAdapter(List<HistoryBean> list) {
            this.list = list;
        }

        /**
         * Swaps the shown list and the highlight text together, then redraws. list must not be
         * null, because getCount reads its size.
         */
        public void setData(List<HistoryBean> list, String searchName) {
            this.list = list;
            mSearchName = searchName;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row view is inflated on each call, so the listeners below always belong to
            // this row's record.
            view = View.inflate(mContext, R.layout.item_history, null);
            RoundedImageView img = view.findViewById(R.id.id_img);
            TextView carNum = view.findViewById(R.id.id_carnum);
            ImageView result_right = view.findViewById(R.id.id_result_right); //分辨结果是否对,√
            ImageView result_unknow = view.findViewById(R.id.id_result_unknow); //分辨结果是否对，？
            TextView detail = view.findViewById(R.id.id_detail);
            TextView time = view.findViewById(R.id.id_time);
            ImageView checked = view.findViewById(R.id.id_checked);
            ImageView uncheck = view.findViewById(R.id.id_uncheck);

            // The record comes from the adapter's own list, so positions follow the filtered
            // order, not mHistoryBeanList.
            HistoryBean historyBean = list.get(i);
            final String imgPath = historyBean.getImgPath();
            final String carNumValue = historyBean.getCarNum();
            final String hasUpload = historyBean.getHasUpload();

            // Check marks appear only in selection mode, with one of the two visible depending on
            // whether this car number is selected.
            if (mLongEdit) {
                if (mCarNumSet.contains(carNumValue)) {
                    checked.setVisibility(View.VISIBLE);
                    uncheck.setVisibility(View.GONE);
                } else {
                    checked.setVisibility(View.GONE);
                    uncheck.setVisibility(View.VISIBLE);
                }
            } else {
                checked.setVisibility(View.GONE);
                uncheck.setVisibility(View.GONE);
            }

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClickUtils.Click(mContext);
                    // A long press starts selection mode with nothing selected, resets the
                    // select-all label and shows the bottom bar. Returning true consumes the
                    // press, so the row's click listener does not also fire.
                    mLongEdit = true;
                    mCarNumSet.clear(); //在长按的时候清空勾选的数据
                    mAllCheck = false;
                    mIdAllText.setText("全选");
                    mIdBotom.setVisibility(View.VISIBLE);

                    MyAdapter.this.notifyDataSetChanged();
                    return true;
                }
            });

            //判断返回结果
            Log.d(TAG, "hasUpload:" + hasUpload);
            // Upload state: empty or "no" shows neither mark, a value equal to the car number
            // shows the right mark, and any other value shows the unknown mark.
            if (TextUtils.isEmpty(hasUpload)) { //初始时候的状态
                result_right.setVisibility(View.GONE);
                result_unknow.setVisibility(View.GONE);
                Glide.with(mContext).load(imgPath).into(img);
            } else if (hasUpload.equals("no")) { //不是车牌的时候
                result_right.setVisibility(View.GONE);
                result_unknow.setVisibility(View.GONE);
            } else if (carNumValue.equals(hasUpload)) { //搜索到结果及正确的情况下
                result_right.setVisibility(View.VISIBLE);
                result_unknow.setVisibility(View.GONE);
            } else {
                result_right.setVisibility(View.GONE);
                result_unknow.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(mSearchName)) {
                carNum.setText(carNumValue);
            } else {
                // Each literal occurrence of the query is wrapped in a red font tag and the result
                // is parsed as HTML. For example, "AB1B1" with the query "B1" turns red in both
                // places.
                carNum.setText(Html.fromHtml(
                        carNumValue.replace(mSearchName, "<font color='#FF0000'>"
                                + mSearchName + "</font>")
                ));
            }

            detail.setText("备注：" + historyBean.getDetail());
            time.setText("时间：" + historyBean.getTime());

            Glide.with(mContext).load(imgPath).into(img);

            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showImgDialog(carNumValue, imgPath);
                }
            });
            // Outside selection mode, a tap opens the option dialog for this record. Inside it, a
            // tap adds or removes this car number and redraws every row.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!mLongEdit) {
                        ClickUtils.Click(mContext);
                        showItemDialog(historyBean);
                    } else {
                        if (mCarNumSet.contains(carNumValue)) {
                            mCarNumSet.remove(carNumValue);
                        } else {
                            mCarNumSet.add(carNumValue);
                        }

                        MyAdapter.this.notifyDataSetChanged();
                    }
                }
            });

            return view;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound view fields are null.
        ButterKnife.unbind(this);
    }
}
