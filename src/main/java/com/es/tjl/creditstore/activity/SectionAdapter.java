/*
 * Supplies the section header rows for the credit goods list, each showing a title. setSections
 * records whether a promo section exists and then passes the sizes to the superclass. Binding
 * titles the promo section "活动专区" and every other section "全部商品". Header views are inflated with a
 * LayoutInflater that is cached on first use.
 */
package com.es.tjl.creditstore.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.es.app.R;

public class SectionAdapter extends com.eyeem.recyclerviewtools.adapter.d {

    private LayoutInflater inflater;
    
    /**
     * -1 means there is no promo section, and setSections sets it to 0 when sizes has more than
     * one entry.
     */
    private int promoSection = -1;
    
    private int sectionSize = 0;
    
    public SectionAdapter(int sizes[]) {
        super(sizes);
    }

    /**
     * The section argument does not change the layout, since every header uses the same
     * credit_section view.
     */
    public SectionViewHolder createSectionHolder(ViewGroup parent, int section) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new SectionViewHolder(inflater.inflate(R.layout.credit_section, parent, false));
    }
    
    public void bindSectionHolder(SectionViewHolder holder, int section) {
        if (section == promoSection) {
            holder.titleText.setText("活动专区");
        } else {
            holder.titleText.setText("全部商品");
        }
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // The position given here is passed on as the section index that bindSectionHolder
        // compares with promoSection.
        bindSectionHolder((SectionViewHolder) viewholder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int position) {
        return createSectionHolder(viewgroup, position);
    }
    
    // With two entries the first one marks the promo section.
    @Override
    public void setSections(int sizes[]) {
        // For example, sizes {4, 20} gives promoSection 0 and sectionSize 20, so section 0 gets
        // the promo title. Sizes {20} gives promoSection -1 and sectionSize 20. An empty array
        // throws ArrayIndexOutOfBoundsException at sizes[0].
        if (sizes.length > 1) {
            promoSection = 0;
            sectionSize = sizes[1];
        } else {
            promoSection = -1;
            sectionSize = sizes[0];
        }
        super.setSections(sizes);
    }
    
    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        public SectionViewHolder(View itemview) {
            super(itemview);
            titleText = (TextView) itemview.findViewById(R.id.credit_store_section_txtv);
        }

        private TextView titleText;
    }
}
