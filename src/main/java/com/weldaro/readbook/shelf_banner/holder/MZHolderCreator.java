/*
 * Factory interface that produces view holders of type VH.
 */
package com.weldaro.readbook.shelf_banner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
