/*
 * Base AndroidViewModel, typed by the response bean T, that gives views two holders for the same
 * kind of data: a LiveData they observe with lifecycle awareness, and a data binding
 * ObservableField filled through setUiObservableData. loadData and convertData do nothing here, so
 * a call has an effect only where a subclass overrides them. getTClass recovers T by reflection.
 * Creation and clearing are logged under one tag.
 */
package com.norveto.cloudp.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.util.Log;

import com.norveto.cloudp.Bean.BaseResponseBean;

import java.lang.reflect.ParameterizedType;

/**
 * BaseViewModel将业务逻辑与生命周期分离，同时向ui层提供view控件的相关数据
 *
 * @param <T> 根据Api，该泛型为解析报文所对应的bean类；若无特殊，默认以Object代替
 */
public class BaseViewModel<T> extends AndroidViewModel {
    //Tag
    private static final String TAG = "BaseViewModel";

    //用来存储Absent类型的MutableLiveData，有助于实现标准的livedata observable模式；
    private static final MutableLiveData ABSENT = new MutableLiveData();

    {
        ABSENT.setValue(null);
    }

    /**
     * liveObservableData(一次性绑定，不动态更新)
     */
    private MutableLiveData<T> liveObservableData = new MutableLiveData<>();

    /**
     * Returned as LiveData, so callers can observe but cannot set it. Nothing in this class ever
     * sets a value on it.
     */
    public LiveData<T> getLiveObservableData() {
        return liveObservableData;
    }

    /**
     * view和viewModel依赖注入解耦
     * observable data
     */
    public ObservableField<T> uiObservableData = new ObservableField<>();

    public void setUiObservableData(T t) {
        this.uiObservableData.set(t);
    }


    public BaseViewModel(@NonNull Application application) {
        super(application);
        Log.d(TAG, "BaseViewModel--onCreate");
    }

    public void loadData(String url) {
    }

    public void convertData(BaseResponseBean<T> bean) {
    }

    /**
     * Works only when the runtime class directly extends BaseViewModel with a concrete type. For
     * example, class X extends BaseViewModel<UserBean> yields UserBean.class. On BaseViewModel
     * itself the superclass is not a ParameterizedType, and the cast throws ClassCastException.
     */
    public Class<T> getTClass() {
        return (Class<T>) ((ParameterizedType) getClass().
                getGenericSuperclass()).getActualTypeArguments()[0];
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.d(TAG, "BaseViewModel--onCleared");
    }
}
