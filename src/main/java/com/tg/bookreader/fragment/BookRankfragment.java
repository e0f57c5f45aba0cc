/*
 * Hosts a list of rank types beside a container that holds one BookRankListfragment per BookRank
 * value, all sharing one category. init() restores the category, builds the type list, then
 * creates or reuses the child lists and leaves them all hidden. loadData() shows the first rank's
 * list. Tapping a type shows that rank's list and hides the rest. Children are matched by rank
 * name, both as fragment tags and in showFragment().
 */
package com.tg.bookreader.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.tg.bookreader.R;
import com.tg.bookreader.adapter.BookRankTypeAdapter;
import com.tg.bookreader.domain.BookRank;
import com.tg.bookreader.fragment.base.BaseFragment;
import com.tg.bookreader.model.bean.BookSort;

import java.util.ArrayList;
import java.util.List;

public class BookRankfragment extends BaseFragment {
	
	/**
	 * Set through setBookSort() before init() or restored from saved state, and handed to every
	 * child list.
	 */
	private BookSort bookSort;
	private Context mContext;
	private BookRankTypeAdapter adapterType;
	private BookRank  typeBook = BookRank.HOT;
	@BindView(R.id.booksort_type)ListView booksort_type;
	/**
	 * Kept in the same order as BookRank.values() and rebuilt on every initFragment() call.
	 */
	private List<BookRankListfragment>fragmnets = new ArrayList<BookRankListfragment>();
	
	
	@Override
	protected void init(Bundle savedInstanceState) {
		mContext = getActivity();
		// A recreated screen gets its category back from the saved state.
		if (savedInstanceState != null) bookSort = (BookSort) savedInstanceState.getSerializable("bookSort");
		initView();
		initData();
	}

	private void initView() {
		initListType();
		initFragment();
	}

	private void initFragment() {
		// Clearing first keeps the list from doubling if init() runs again on the same instance.
		fragmnets.clear();
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction fragTransaction = fm.beginTransaction();
		for (int i = 0; i < BookRank.values().length; i++) {
			// A child the manager restored with a recreated screen is reused, not added twice.
			BookRankListfragment fragment = (BookRankListfragment) fm.findFragmentByTag(BookRank.values()[i].getName());
			boolean restored = fragment != null;
			if (!restored) fragment = new BookRankListfragment();
			// Category and type are set on restored children too, because BookRankListfragment
			// does not save these fields itself.
			fragment.setBookSort(bookSort);
			fragment.setTypeBook(BookRank.values()[i]);
			
			fragmnets.add(fragment);
			// The tag is the rank's name. showFragment() matches children by the same name, so
			// rank names must be distinct.
			if (!restored) fragTransaction.add(R.id.flyt_bookrank, fragment, BookRank.values()[i].getName());
			// Every child starts hidden, and none becomes visible until loadData() or a tap calls
			// showFragment().
			fragTransaction.hide(fragment);
		}
		fragTransaction.commit();
	}
	
	public void initListType() {
		adapterType = new BookRankTypeAdapter(mContext);
		booksort_type.setAdapter(adapterType);
		booksort_type.setSelection(0);
	}
	
	@OnItemClick(R.id.booksort_type)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter's items are BookRank values, so the tapped row maps straight to a rank.
		typeBook = (BookRank) adapterType.getItem(position);
		showFragment(typeBook.getName());
		// The highlight is moved after the switch, and the list is redrawn to show it.
		adapterType.setSelectPosition(position);
		adapterType.notifyDataSetChanged();
	}
	
	public void showFragment(String key) {
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction fragTransaction = fm.beginTransaction();
		for (int i = 0; i < fragmnets.size(); i++) {
			// The match is by name: the child whose type name equals key is shown and all others
			// are hidden. A key that matches no child hides every child.
			if (fragmnets.get(i).getTypeBook().getName().equals(key)) {
				fragTransaction.show(fragmnets.get(i));
			} else {
				fragTransaction.hide(fragmnets.get(i));
			}
		}		
		fragTransaction.commit();
	}
	
	public void setBookSort(BookSort bookSort) {
		this.bookSort = bookSort;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Written after super under the same key that init() reads, so the category survives when
		// the screen is recreated.
		outState.putSerializable("bookSort", bookSort);
	}
	
	@Override
	public void onReload(View v) {
	}

	@Override
	protected void loadData() {
		// Starts on the first rank, matching the setSelection(0) call in initListType().
		showFragment(BookRank.values()[0].getName());		
	}

	private void initData() {
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragmenr_bookrank;
	}
}
