/*
 * A mutable pair of ints with value equality.
 */
package com.norvavel.gol.support;

public final class IntPair {
    public int first;
    public int second;

    public int getSecond() { return this.second; }

    public int getFirst() { return this.first; }

    @Override
    public boolean equals(Object other) {
        if (other instanceof IntPair) {
            IntPair p = (IntPair) other;
            if (this.first == p.first && this.second == p.second) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // The first value is multiplied by 32713 and the second added, so (1, 2) hashes to 32715.
        // Equal pairs always get equal hashes.
        return this.first * 32713 + this.second;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.first);
        // The separator is empty, so (1, 23) and (12, 3) both print as 123.
        builder.append("");
        builder.append(this.second);
        return builder.toString();
    }
}
