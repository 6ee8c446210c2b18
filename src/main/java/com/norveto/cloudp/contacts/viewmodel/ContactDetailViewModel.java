/*
 * Fills the shared detailModel for one person so a detail screen can bind to it. convertData first
 * looks in ContactsManager's in-memory department cache. Only when that department has no cached
 * list, or an empty one, does it fall back to a database lookup by organisation and user id. Both
 * paths map the same fields: empty department names and positions become null, and photo fields
 * are written only when an avatar path exists.
 */
package com.norveto.cloudp.contacts.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.norveto.cloudp.Bean.ContactBean;
import com.norveto.cloudp.contacts.data.ContactDetailModel;
import com.norveto.cloudp.contacts.manager.ContactsManager;
import com.norveto.cloudp.database.Contacts;
import com.norveto.cloudp.util.DatabaseUtil;

import java.util.List;

public class ContactDetailViewModel extends AndroidViewModel {

    /**
     * Reused across calls, so any field a later convertData does not write, such as the photo when
     * the avatar is null, keeps its earlier value.
     */
    public ContactDetailModel detailModel = new ContactDetailModel();

    public ContactDetailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * If the cached list exists but has no entry whose id equals userId, the loop ends without
     * writing anything, and the database is not consulted.
     */
    public void convertData(String userId, String deptId) {
        List<ContactBean> beanList = ContactsManager.getInstance()
                .getDepContactsMap().get(deptId);
        if (beanList != null && beanList.size() > 0) {
            for (ContactBean item : beanList) {
                if (!item.getId().equals(userId)) {
                    continue;
                }

                if (item.getAvatar() != null) {
                    // The thumbnail path is the avatar path with each ".jpg" turned into
                    // "-headImg.jpg", so "/p/a.jpg" gives "/p/a-headImg.jpg". Both paths get the
                    // same file-host prefix.
                    detailModel.setPhoto("https://api.files.example" + item.getAvatar());
                    detailModel.setThumb("https://api.files.example"
                            + item.getAvatar().replace(".jpg", "-headImg.jpg"));
                }
                detailModel.setCompanyName(ContactsManager.getInstance().getOrgName());
                detailModel.setName(item.getName());
                detailModel.setDeptId(item.getDeptId());
                detailModel.setDeptName(TextUtils.isEmpty(item.getDeptName())
                        ? null : item.getDeptName());
                detailModel.setEmail(item.getEmail());
                detailModel.setPhone(item.getPhone());
                detailModel.setPosition(TextUtils.isEmpty(item.getPosition())
                        ? null : item.getPosition());

                // Stops at the first match, so a duplicate id later in the list is ignored.
                break;
            }
        } else {
            Contacts item = DatabaseUtil.getInstance().queryContactsByUserId(
                    ContactsManager.getInstance().getOrgId(), userId);
            if (item != null) {
                if (item.getAvatar() != null) {
                    detailModel.setPhoto("https://api.files.example" + item.getAvatar());
                    detailModel.setThumb("https://api.files.example"
                            + item.getAvatar().replace(".jpg", "-headImg.jpg"));
                }
                detailModel.setCompanyName(ContactsManager.getInstance().getOrgName());
                detailModel.setName(item.getName());
                detailModel.setDeptId(item.getDeptId());
                detailModel.setDeptName(TextUtils.isEmpty(item.getDepartName())
                        ? null : item.getDepartName());
                detailModel.setEmail(item.getEmail());
                detailModel.setPhone(item.getPhone());
                detailModel.setPosition(TextUtils.isEmpty(item.getPosition())
                        ? null : item.getPosition());
            }
        }
    }

}
