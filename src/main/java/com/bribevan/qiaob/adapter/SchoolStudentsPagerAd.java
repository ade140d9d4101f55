/*
 * Gives a ViewPager one SchoolStudentsFragments page per ClassListEntity, with the page count
 * equal to the list size. Because it extends FragmentStatePagerAdapter, off-screen pages are
 * destroyed and only their saved state is kept.
 */
package com.bribevan.qiaob.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bribevan.qiaob.entity.ClassListEntity;
import com.bribevan.qiaob.fragment.SchoolStudentsFragments;

import java.util.List;

/**
 * 学校中心--学生 vpAd
 */
public class SchoolStudentsPagerAd extends FragmentStatePagerAdapter {

    /**
     * One entry per page, read by position.
     */
    private List<ClassListEntity> dataList;
    /**
     * Passed unchanged to every page's fragment.
     */
    private int comType;

    public SchoolStudentsPagerAd(FragmentManager fm, List<ClassListEntity> dataList, int comType) {
        super(fm);
        this.dataList = dataList;
        this.comType = comType;
    }

    @Override
    public Fragment getItem(int position) {
        // An isEdit of exactly 1 makes the page editable; any other value gives false.
        return SchoolStudentsFragments.newInstance(dataList.get(position).getId(), 1 ==
                dataList.get(position).getIsEdit(), comType);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }
}
