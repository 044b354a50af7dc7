package org.afree.data.general;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement for AFreeChart (not served): a pie dataset kept in insertion order; setting a key
 * again replaces its value.
 */
public class DefaultPieDataset implements PieDataset
{
    private final Map<Comparable, Number> values = new LinkedHashMap<Comparable, Number>();

    public void setValue(Comparable key, double value)
    {
        values.put(key, value);
    }

    public List<Comparable> getKeys()
    {
        return new ArrayList<Comparable>(values.keySet());
    }

    public Number getValue(Comparable key)
    {
        return values.get(key);
    }
}
