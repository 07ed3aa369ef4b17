/*
 * Value object describing one list scroll: the first and last visible positions, the first and
 * last fully visible positions, and whether the list scrolled down. Only lastVisible has a getter,
 * but equality, hashing and toString all use all five fields.
 */
package com.obletix.base.ui;

public final class OnScrollEvent {

    private final int firstVisible;
    private final int firstFullyVisible;
    private final int lastVisible;
    private final int lastFullyVisible;
    private final boolean isScrolledDown;

    public OnScrollEvent(int firstVisible, int firstFullyVisible, int lastVisible, int lastFullyVisible, boolean isScrolledDown) {
        this.firstVisible = firstVisible;
        this.firstFullyVisible = firstFullyVisible;
        this.lastVisible = lastVisible;
        this.lastFullyVisible = lastFullyVisible;
        this.isScrolledDown = isScrolledDown;
    }

    public final int getLastVisible() {
        return this.lastVisible;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OnScrollEvent) {
                OnScrollEvent event = (OnScrollEvent) obj;
                if (this.firstVisible == event.firstVisible && this.firstFullyVisible == event.firstFullyVisible && this.lastVisible == event.lastVisible && this.lastFullyVisible == event.lastFullyVisible && this.isScrolledDown == event.isScrolledDown) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the four ints with the multiply-by-31 scheme, then adds 1 when the list scrolled
        // down. For (1, 2, 3, 4, true) the running values are 33, then 1026, then 31810, then
        // 31810*31 = 986110, and adding 1 gives 986111. Int overflow wraps silently.
        int result = ((((((Integer.hashCode(this.firstVisible) * 31) + Integer.hashCode(this.firstFullyVisible)) * 31) + Integer.hashCode(this.lastVisible)) * 31) + Integer.hashCode(this.lastFullyVisible)) * 31;
        return result + (this.isScrolledDown ? 1 : 0);
    }

    @Override
    public String toString() {
        return "OnScrollEvent(firstVisible=" + this.firstVisible + ", firstFullyVisible=" + this.firstFullyVisible + ", lastVisible=" + this.lastVisible + ", lastFullyVisible=" + this.lastFullyVisible + ", isScrolledDown=" + this.isScrolledDown + ")";
    }
}
