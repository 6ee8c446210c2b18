/*
 * Home screen where the user enters a display name and a conference number, then starts a call.
 * The number field is an autocomplete box whose dropdown shows saved input history filtered by
 * prefix. The isShowConfDropdown flag is shared by the focus listener, vmrNumClick and the soft
 * keyboard callbacks. They use it to switch between a compact layout (logo hidden, guideline moved
 * up) and the original layout. The connect button reads both fields, checks the network, and opens
 * the login dialog from the base class.
 */
package com.norveto.cloudp.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.constraint.ConstraintSet;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.norveto.cloudp.R;
import com.norveto.cloudp.adapter.InputHistoryAdapter;
import com.norveto.cloudp.base.BaseCallFragment;
import com.norveto.cloudp.common.data.ToolbarModel;
import com.norveto.cloudp.config.ParamConfig;
import com.norveto.cloudp.databinding.FragmentHomeBinding;
import com.norveto.cloudp.event.TabSelectedEvent;
import com.norveto.cloudp.util.ListSaveUtil;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.util.SharedData;
import com.norveto.cloudp.util.SoftKeyBoardListener;
import com.norveto.cloudp.view.ToastShowCentel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseCallFragment {
    public boolean is;
    private final String TAG = getClass().getSimpleName();
    private FragmentHomeBinding binding;
    protected boolean isPad;
    /**
     * Full saved history. useList is the subset shown in the dropdown, and filtering refills that
     * same list object rather than replacing it.
     */
    protected List<String> list = new ArrayList<>();
    protected List<String> useList = new ArrayList<>();
    protected InputHistoryAdapter inputHistoryAdapter;
    private String userName;
    /**
     * Cloned from mainContent in init, then edited in place to give the compact layout.
     * resetConstraintSet keeps the untouched clone so the original layout can be restored.
     */
    private ConstraintSet applyConstraintSet = new ConstraintSet();
    private ConstraintSet resetConstraintSet = new ConstraintSet();
    /**
     * Set when the number field takes focus or vmrNumClick runs, and cleared only when the
     * keyboard hides. It stops the compact layout from being reapplied on every focus event.
     */
    private boolean isShowConfDropdown = false;
    private SoftKeyBoardListener softKeyBoardListener;

    /**
     * isPad is also kept in the arguments, so it is restored if the fragment is recreated by the
     * system.
     */
    public static HomeFragment newInstance(boolean isPad) {
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.isPad = isPad;
        Bundle args = new Bundle();
        args.putBoolean("isPad", isPad);
        homeFragment.setArguments(args);
        return homeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If the argument is missing, the value already in the field is kept as the default.
            isPad = getArguments().getBoolean("isPad", isPad);
        }
        // Created here, not in init, because init (run from onCreateView) attaches a listener to
        // it, so it must already exist.
        softKeyBoardListener = new SoftKeyBoardListener(_mActivity);
        EventBusActivityScope.getDefault(_mActivity).register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read each time the view is built. An empty value makes init fall back to the device
        // name.
        userName = SharedData.readString(getContext(), ParamConfig.USER_NAME);
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_home,container,false);
        init();
        return binding.getRoot();
    }


    private void setButtonclick() {
        binding.mainConnectTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectByConncetButton();
            }
        });
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    protected void init() {

        // Both sets are cloned before any change, so each starts from the freshly inflated layout.
        resetConstraintSet.clone(binding.mainContent);
        applyConstraintSet.clone(binding.mainContent);
        //语言处理
        if (MyUtil.getInstance().isChineseLanguage(_mActivity)) {
            binding.logoText.setImageResource(R.mipmap.main_logo);
        } else {
            binding.logoText.setImageResource(R.mipmap.main_logo_en);
        }
        //设置默认名称
        binding.setUserNameEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userNameEdtClick();
            }
        });
        if (TextUtils.isEmpty(userName)) {
           binding.setUserNameEdit.setText(MyUtil.getInstance().getDeviceName());
        } else {
            binding.setUserNameEdit.setText(userName);
        }

        binding.mainVmrNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vmrNumClick();
            }
        });

        // Suggestions start appearing after the first typed character.
        binding.mainVmrNum.setThreshold(1);
        binding.mainVmrNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The dropdown is rebuilt on every edit. With history ["1234","1299","5678"],
                // typing "12" leaves the first two entries. Clearing the field matches all three,
                // because every string starts with "".
                useList.clear();
                getNewList(binding.mainVmrNum.getText().toString());
            }
        });

        binding.mainVmrNum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hiding the keyboard here leads to keyBoardHide, which restores the original
                // layout when the flag is set.
                hideSoftInput();
            }
        });
        // 设置过滤器，过滤单引号输入
        setInput(binding.setUserNameEdit);
        setInput(binding.mainVmrNum);

        list.clear();
        // The stored history replaces list. useList is seeded with every entry, so the full
        // history shows before anything is typed.
        list = new ListSaveUtil(getContext(), "inputhistorylist").getDataList("inputhistorylist");
        useList.addAll(list);
        binding.toolbar.getRoot().setBackgroundResource(R.color.transparent);

        binding.toolbar.setModel(new ToolbarModel(true, getString(R.string.title_conference), getString(R.string.call_history), 0, true, false, new ToolbarModel.OnToolbarListener() {

            @Override
            public void onBack() {
                pop();
            }

            @Override
            public void onRightText() {
                // The history screen receives the name as currently typed, even if it has not been
                // saved.
                start(HistoryFragment.newInstance(binding.setUserNameEdit.getText().toString()));
            }

            @Override
            public void onRightImg() {

            }
        }));
        initToolbarNav(binding.toolbar.getRoot());


        // The adapter is given useList, which getNewList clears and refills before calling
        // notifyDataSetChanged.
        inputHistoryAdapter = new InputHistoryAdapter(getContext(), useList, R.layout.input_history_item, isPad);
        binding.mainVmrNum.setAdapter(inputHistoryAdapter);


        Log.d(TAG, "binding.mainVmrNum.setOnFocusChangeListener");
        binding.mainVmrNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only the first focus while the flag is clear switches the layout. Later focus
                // changes do nothing until keyBoardHide clears the flag.
                if (hasFocus && !isShowConfDropdown) {
                    //当前状态设置显示
                    isShowConfDropdown = true;
                    applyConstraintSet.setVisibility(R.id.logo_text, View.GONE);
                    applyConstraintSet.setGuidelinePercent(R.id.guideline4, 0.1f);
                    applyConstraintSet.applyTo(binding.mainContent);
                    binding.mainVmrNum.showDropDown();
                }
            }
        });
        setButtonclick();

        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // If the keyboard opens on the number field after a reset cleared the flag,
                // vmrNumClick sets the flag again, so the block below reapplies the compact
                // layout.
                if (!isShowConfDropdown && binding.mainVmrNum.hasFocus()) {
                    vmrNumClick();
                }
                if (isShowConfDropdown) {
                    applyConstraintSet.setVisibility(R.id.logo_text, View.GONE);
                    applyConstraintSet.setGuidelinePercent(R.id.guideline4, 0.1f);
                    applyConstraintSet.applyTo(binding.mainContent);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // Restores the layout cloned at startup and clears the flag, so the next focus can
                // switch to the compact layout again.
                if (isShowConfDropdown) {
                    isShowConfDropdown = false;
                    resetConstraintSet.applyTo(binding.mainContent);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }

    private void getNewList(String str) {
        synchronized (this) {
            // On empty history the adapter is not notified. useList was already cleared by the
            // caller and stays empty.
            if(list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).startsWith(str)) {
                        useList.add(list.get(i));
                    }
                }
                inputHistoryAdapter.notifyDataSetChanged();
            }
        }


    }

    public void userNameEdtClick() {
        // The field is made focusable in touch mode before focus is requested, so the keyboard can
        // open on it.
        binding.setUserNameEdit.setFocusable(true);
        binding.setUserNameEdit.setFocusableInTouchMode(true);
        binding.setUserNameEdit.requestFocus();
        binding.setUserNameEdit.findFocus();
        showSoftInput(binding.setUserNameEdit);
    }

    public void vmrNumClick() {
        binding.mainVmrNum.setFocusable(true);
        binding.mainVmrNum.setFocusableInTouchMode(true);
        binding.mainVmrNum.requestFocus();
        binding.mainVmrNum.findFocus();
        // The flag is set before the keyboard appears, so keyBoardShow applies the compact layout
        // rather than calling this method again.
        isShowConfDropdown = true;
        showSoftInput(binding.mainVmrNum);
        binding.mainVmrNum.showDropDown();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());   //统计时长

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
        // Detaches the keyboard callbacks when the view goes away, since they reach into binding.
        if (null != softKeyBoardListener) {
            softKeyBoardListener.removeListener();
        }
    }


    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        int position = event.position;
    }

    protected void connectByConncetButton() {
        hideSoftInput();
        // The trimmed number and name are stored in inherited fields before the network check, so
        // they are set even when the call stops early.
        conference = binding.mainVmrNum.getText().toString().trim();
        getUsername();

        // Without a network a toast is shown and nothing else happens. Otherwise node is derived
        // from the number, and the login dialog opens only when isNullNumOrName returns false.
        if (!MyUtil.getInstance().checkNet(getContext())) {
            ToastShowCentel.show(getActivity(), getString(R.string.not_net));
        } else {
            node = nodeOf(conference);
            if (isNullNumOrName(conference, name)) {
                return;
            }
            showLoginDialog();


        }
    }

    protected void getUsername() {
        name = binding.setUserNameEdit.getText().toString().trim();
    }

    /**
     * Installs the single-quote filter. setFilters replaces any filters the field already had,
     * such as a length limit.
     */
    protected void setInput(EditText editText) {
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A pasted or typed chunk containing an apostrophe is dropped whole: pasting
                // "ab'c" inserts nothing. Returning null keeps the input exactly as entered.
                Pattern p = Pattern.compile("[']");
                Matcher m = p.matcher(source.toString());
                if (m.find()) {
                    return "";
                } else {
                    return null;
                }
            }
        };
        editText.setFilters(new InputFilter[]{inputFilter});
    }

}
