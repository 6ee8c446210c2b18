package com.norveto.cloudp.view;

import android.widget.SectionIndexer;

/**
 * Section index of a list sorted by section, built from each section's row count.
 */
public class PengSectionIndexer implements SectionIndexer {
    private final String[] sections;
    private final int[] counts;
    /** First list position of each section. */
    private final int[] positions;

    /**
     * sections and counts must have the same length and be in list order. Counts 3, 0, 2 give
     * positions 0, 3, 3.
     */
    public PengSectionIndexer(String[] sections, int[] counts) {
        this.sections = sections;
        this.counts = counts;
        positions = new int[counts.length];
        int position = 0;
        for (int i = 0; i < counts.length; i++) {
            positions[i] = position;
            position += counts[i];
        }
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    /**
     * First position of the section, or -1 when the section is out of range or has no rows.
     */
    @Override
    public int getPositionForSection(int section) {
        if (section < 0 || section >= sections.length || counts[section] == 0) {
            return -1;
        }
        return positions[section];
    }

    /**
     * Section holding the position (the last non-empty section starting at or before it; a
     * position past the end gives the last section).
     */
    @Override
    public int getSectionForPosition(int position) {
        int section = 0;
        // Every section is scanned and the last match wins; empty sections are skipped because
        // they share their start with the next section.
        for (int i = 0; i < positions.length; i++) {
            if (counts[i] > 0 && positions[i] <= position) {
                section = i;
            }
        }
        return section;
    }
}
