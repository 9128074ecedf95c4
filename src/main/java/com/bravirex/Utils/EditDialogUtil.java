package com.bravirex.Utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bravirex.APP.MyApp;
import com.bravirex.R;
import com.lmiot.toastlibrary.XYToast;

import java.util.List;

public class EditDialogUtil {
    private Dialog mDialog;
    private Dialog mDialogBottom;

    public interface EditMethod {
        void edit(String text);
    }

    public interface OnMenuClickListener {
        void click(int position);

    }

    private static final EditDialogUtil ourInstance = new EditDialogUtil();

    public static EditDialogUtil getInstance() {
        return ourInstance;
    }

    private EditDialogUtil() {


    }

    public void edit(final Context context, int inputType, String title, String hint, String defaultString, final EditMethod editMethod, boolean isError) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (isError) {
            mDialog = LayoutDialogUtil.createSysDialog(context, R.layout.dialog_edit_layout);
        } else {
            mDialog = LayoutDialogUtil.createDialog(context, R.layout.dialog_edit_layout);
        }


        final EditText editText = mDialog.findViewById(R.id.editText);
        editText.setInputType(inputType);
        TextView tvTitle = mDialog.findViewById(R.id.tv_title);
        TextView tvSure = mDialog.findViewById(R.id.tv_sure);
        TextView tvCancle = mDialog.findViewById(R.id.tv_cancle);
        tvTitle.setText(title + "");
        editText.setHint(hint + "");
        if (!TextUtils.isEmpty(defaultString)) {
            editText.setText(defaultString);
            editText.setSelection(defaultString.length());
        }
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        if (isError) {
            mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = editText.getText().toString();

                if (TextUtils.isEmpty(s)) {
                    XYToast.warning(MyApp.getContext(), "内容不能为空！");
                    return;
                }
                if (editMethod != null) {
                    editMethod.edit(s);
                }
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
                mDialog.dismiss();
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
                mDialog.dismiss();
            }
        });
    }


    public void bottomMenuDialog(Context mContext, int ems, List<MenuBean> list, final OnMenuClickListener mOnMenuClickListener, boolean canCancel, boolean isRedDetail) {
        if (mDialogBottom != null) {
            if (mDialogBottom.isShowing()) {
                mDialogBottom.dismiss();
            }
        }

        mDialogBottom = LayoutDialogUtil.createBottomDialog(mContext, R.layout.dialog_chose_method, canCancel);
        ListView listView = mDialogBottom.findViewById(R.id.id_listview);
        TextView tvCancle = mDialogBottom.findViewById(R.id.id_cancel);


        if (list != null) {
            if (list.size() > 9) {
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dip2px(mContext, 500));
                listView.setLayoutParams(linearParams);
            } else {
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                listView.setLayoutParams(linearParams);
            }
        }
        MenuAdapter adapter = new MenuAdapter(mContext, ems, list, mOnMenuClickListener, isRedDetail);
        listView.setAdapter(adapter);


        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogBottom.dismiss();

            }
        });
    }


    public class MenuAdapter extends BaseAdapter {
        Context mContext;
        int mEms;
        List<MenuBean> mList;
        OnMenuClickListener mOnMenuClickListener;
        boolean mIsDetailRed;

        public MenuAdapter(Context context, int ems, List<MenuBean> list, OnMenuClickListener onMenuClickListener, boolean isRedDetail) {
            mContext = context;
            this.mEms = ems;
            this.mList = list;
            this.mOnMenuClickListener = onMenuClickListener;
            this.mIsDetailRed = isRedDetail;
        }

        @Override
        public int getCount() {
            return mList.size();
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
        public View getView(final int position, View view, ViewGroup viewGroup) {
            View rootView = View.inflate(mContext, R.layout.item_bottom_menu, null);
            TextView idName = rootView.findViewById(R.id.id_name);
            TextView idDetail = rootView.findViewById(R.id.id_detail);
            ImageView imageView = rootView.findViewById(R.id.id_img);

            idName.setEms(mEms);
            MenuBean menuBean = mList.get(position);
            String s = menuBean.getDetail();
            if (TextUtils.isEmpty(s)) {
                idDetail.setVisibility(View.GONE);
            } else {
                idDetail.setVisibility(View.VISIBLE);
                idDetail.setText(s);
                if (mIsDetailRed) {
                    idDetail.setTextColor(Color.RED);
                } else {
                    idDetail.setTextColor(Color.GRAY);
                }
            }
            idName.setText(menuBean.getName() + "");

            final int img = menuBean.getImg();
            if (img == 0) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                try {
                    Glide.with(MyApp.getContext()).load(img).into(imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    mDialogBottom.dismiss();
                    if (mOnMenuClickListener != null) {
                        mOnMenuClickListener.click(position);
                    }

                }
            });


            return rootView;
        }
    }


    public static class MenuBean {
        private int img;
        private String name;
        private String detail;

        public MenuBean(int img, String name, String detail) {
            this.img = img;
            this.name = name;
            this.detail = detail;
        }

        public int getImg() {
            return img;
        }

        public void setImg(int img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }


}
