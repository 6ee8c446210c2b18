/*
 * Shows a country calling-code picker. Its entries are parsed from an XML resource, sorted,
 * grouped under letter sections with a pinned header, and reachable through a side letter bar.
 * onCreateView starts handleSortkey, which works on a new thread: it parses the XML into
 * mDataList, sorts it, puts four fixed entries in front, counts entries per section into counts
 * and posts a message to mHandler. The handler calls updateList, which builds the section indexer
 * and the adapter from sections and counts and then wires up the list. Tapping an entry returns it
 * as JSON in a fragment result and pops the fragment.
 */
package com.norveto.cloudp.ui;

import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.norveto.cloudp.Bean.ContryCodeData;
import com.norveto.cloudp.R;
import com.norveto.cloudp.adapter.ContryCodeSelListAdapter;
import com.norveto.cloudp.base.BaseFragment;
import com.norveto.cloudp.util.ContryCodeComparator;
import com.norveto.cloudp.util.StringHelper;
import com.norveto.cloudp.view.BladeView;
import com.norveto.cloudp.view.PengSectionIndexer;
import com.norveto.cloudp.view.PinnedHeaderListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ContryCodeSelFragment extends BaseFragment
{
    private String TAG            = getClass().getSimpleName();

    /**
     * Same letters in the same order as sections, so indexOf on this string gives a section index:
     * "{" is 0, "A" is 1 and "#" is 27.
     */
    private static final String ALL_CHARACTER = "{ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    private PinnedHeaderListView mListView;                 // ListView
    private ContryCodeSelListAdapter mAdapter;
    private ArrayList<ContryCodeData> mDataList     = null;  // 数据集
    private PengSectionIndexer mIndexer;
    /**
     * Twenty-eight section titles; counts gets one slot per title, and the last one, "#", takes
     * entries whose key is empty or not found.
     */
    private String[] sections = new String[]
            {
                    "{", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
                    "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"
            };
    /**
     * Number of entries per section, filled on the parse thread. It stays null until parsing
     * finishes, and updateList checks for that.
     */
    private int[] counts;

    public static ContryCodeSelFragment newInstance()
    {
        ContryCodeSelFragment fragment = new ContryCodeSelFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_contry_code_sel, container, false);
        init(view);

        //标题
        initToolbarNav(view.findViewById(com.norveto.cloudp.R.id.toolbar), true, R.string.title_sel_contry, 0, 0, new OnToolbarListener()
        {
            @Override
            public void onBack() {
                pop();
            }

            @Override
            public void onRightImg() {
            }

            @Override
            public void onRightText()
            {

            }
        });
        handleSortkey();
        return view;
    }

    @Override
    protected void init(View view) {
        super.init(view);

        // init ListView
        mListView = view.findViewById(R.id.mListView);
        BladeView mLetterListView = view.findViewById(R.id.mLetterListView);
        mLetterListView.setOnItemClickListener(new BladeView.OnItemClickListener() {

            @Override
            public void onItemClick(String s) {
                if (s != null) {
                    // Maps the tapped letter to its section, so "C" gives 3.
                    int section = ALL_CHARACTER.indexOf(s);
                    // The indexer exists only after updateList has run, so taps that come before
                    // the data arrive are ignored.
                    if (mIndexer == null) {
                        return;
                    }
                    int position = mIndexer.getPositionForSection(section);
                    Log.i(TAG, "s:" + s + ",section:" + section + ",position:" + position);
                    if (position == -1) {
                        return;
                    }
                    if (mListView != null)
                        mListView.setSelection(position);
                }
            }
        });
    }


    private void updateList()
    {
        // The first call builds the indexer, adapter and listeners; later calls only refresh the
        // existing adapter.
        if (mAdapter == null)
        {
            // data not ready yet, sort again
            if (counts == null)
            {
                // Without counts the indexer cannot be built, so parsing is started again and this
                // call stops here.
                handleSortkey();
                return;
            }
            // The indexer turns the per-section counts into list positions, so counts must match
            // sections in length and in order.
            mIndexer = new PengSectionIndexer(sections, counts);

            mAdapter = new ContryCodeSelListAdapter(mIndexer, getContext());
            mAdapter.setData(mDataList);
            if (mListView != null) {
                mListView.setAdapter(mAdapter);

                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Bundle bundle = new Bundle();
                        // The whole tapped entry is sent back as JSON under "data" with RESULT_OK,
                        // and the caller has to parse it back into ContryCodeData. An empty list
                        // returns RESULT_CANCELED instead.
                        if(mDataList != null && mDataList.size() > 0)
                        {
                            ContryCodeData contryData = mDataList.get(position);

                            bundle.putString("data", new Gson().toJson(contryData));
                        }else
                        {
                            Log.w(TAG, "onItemClick failed, mDataList is null or length = 0");
                            setFragmentResult(RESULT_CANCELED, new Bundle());
                            pop();
                            return;
                        }

                        setFragmentResult(RESULT_OK, bundle);
                        pop();
                    }
                });
                // The adapter also acts as the scroll listener, alongside the pinned header view
                // that is set next.
                mListView.setOnScrollListener(mAdapter);
                mListView.setPinnedHeaderView(LayoutInflater.from(getContext()).
                        inflate(R.layout.contry_code_sel_list_group_item, mListView, false));
            } else {
                throw new NullPointerException("updateList fail,mListView is null");
            }
        } else if (mAdapter != null)
        {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * XML parsing and the pinyin conversion of every name run on a new thread. The list is touched
     * only later, through the handler message.
     */
    private void handleSortkey()
    {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                // If parsing fails, nothing is counted and no message is sent, so the list stays
                // empty.
                if(!parseContryCodeFromXml())
                {
                    Log.e(TAG, "handleSortkey pasrse contrycode from xml failed");
                    return;
                }

                // sort data
                Collections.sort(mDataList, new ContryCodeComparator());

                // insert default country
                ContryCodeData contryCodeData = new ContryCodeData();
                // Four fixed entries are inserted after sorting, at indexes 0 to 3, so they keep
                // this order at the top instead of being sorted with the rest. Their pinyin is set
                // to "{".
                contryCodeData.setName(_mActivity.getString(R.string.china));
                contryCodeData.setCode("+86");
                contryCodeData.setPinyin("{");
                mDataList.add(0, contryCodeData);

                contryCodeData = new ContryCodeData();
                contryCodeData.setName(_mActivity.getString(R.string.hongkong));
                contryCodeData.setCode("+852");
                contryCodeData.setPinyin("{");
                mDataList.add(1, contryCodeData);

                contryCodeData = new ContryCodeData();
                contryCodeData.setName(_mActivity.getString(R.string.taiwan));
                contryCodeData.setCode("+886");
                contryCodeData.setPinyin("{");
                mDataList.add(2, contryCodeData);

                contryCodeData = new ContryCodeData();
                contryCodeData.setName(_mActivity.getString(R.string.american));
                contryCodeData.setCode("+1");
                contryCodeData.setPinyin("{");
                mDataList.add(3, contryCodeData);

                // insert over

                counts = new int[sections.length];
                Log.d(TAG, "handleSortkey contrycodelist:"+mDataList.size());
                // Each entry adds one to the slot at which its upper-cased sort key occurs in
                // ALL_CHARACTER; for example "b" gives slot 2. A null or empty key, or one not
                // found (index -1), goes to the last slot, "#".
                for(ContryCodeData contryData : mDataList)
                {
                    String firstChatacter = contryData.getSortKey();
                    int index;
                    if (firstChatacter != null && firstChatacter.length() > 0) {
                        index = ALL_CHARACTER.indexOf(firstChatacter.toUpperCase());

                    } else {
                        index = sections.length - 1;
                    }
                    Log.e(TAG, "handleSortkey firstChatacter:"+firstChatacter + " index:" + index);
                    if (index < 0) {
                        index = sections.length - 1;
                    }
                    counts[index]++;

                }

                // The message hands control back to the handler's thread, where updateList runs.
                if(mHandler != null)
                {
                    mHandler.sendEmptyMessage(HANDLER_MSG.HANDLE_MSG_CONTRY_DATA_REFRESH);
                }

            }
        };
        new Thread(runnable).start();
    }

    /**
     * Created with the fragment, so it is bound to the looper of the thread that constructs the
     * fragment; handleMessage therefore runs there and not on the parse thread.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The list is built only while the picker is shown; the user may have backed out
            // before the parse finished.
            if(msg.what == HANDLER_MSG.HANDLE_MSG_CONTRY_DATA_REFRESH && isAdded())
            {
                updateList();
            }

            return true;
        }
    });

    /**
     * Walks the resource with a pull parser. Each item start tag begins a new record, name and
     * code start tags read the text that follows them, and each item end tag appends the record to
     * mDataList. Returns false only when the resource or its first event cannot be read.
     */
    private boolean parseContryCodeFromXml()
    {
        XmlResourceParser xrp = _mActivity.getResources().getXml(R.xml.contrycode);
        if (xrp == null)
        {
            Log.w(TAG, "parseContryCodeFromXml failed, xml resource is null!");
            return false;
        }
        int event;
        ContryCodeData contryCodeData = null;
        try {
            event = xrp.getEventType();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            return false;
        }
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_DOCUMENT:
                    // The list is created only if it is absent; entries from an earlier parse are
                    // kept, and new ones are appended after them.
                    if (mDataList == null)
                    {
                        mDataList = new ArrayList<>();
                    }
                    break;
                case XmlPullParser.START_TAG:
                    if (xrp.getName().equals("item"))
                    {
                        // new record
                        contryCodeData = new ContryCodeData();
                    } else if (xrp.getName().equals("name"))
                    {
                        try {
                            // Steps onto the text event inside the tag so getText returns the
                            // name; the loop's own next() at the bottom then moves past it.
                            event = xrp.next();
                        } catch (XmlPullParserException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        String name = xrp.getText();
                        if (name != null && name.length() > 0)
                        {
                            contryCodeData.setName(name);
                            // The name's pinyin is stored lower-cased in the entry.
                            String fullPingyinSortKey = StringHelper.getPingYin(name);
                            contryCodeData.setPinyin(fullPingyinSortKey.toLowerCase());
                        }
                    } else if (xrp.getName().equals("code"))
                    {
                        try {
                            event = xrp.next();
                        } catch (XmlPullParserException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        String code = xrp.getText();
                        if (code != null && code.length() > 0) {
                            contryCodeData.setCode(code);
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if (xrp.getName().equals("item")) {
                        mDataList.add(contryCodeData);

                        // Reset after adding, so the next item start creates a fresh object
                        // instead of changing the one already in the list.
                        contryCodeData = null;
                    }
                    break;
                default:
                    break;
            }
            // Parser errors here are only logged, and the loop carries on with the current event
            // value.
            try {
                event = xrp.next();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    /**
     * Message codes handled by mHandler.
     */
    private class HANDLER_MSG
    {
        public static final int HANDLE_MSG_CONTRY_DATA_REFRESH  = 1;
    }

}
