/*
 * Keeps composable lambdas as fields of one object, so each is built once and the same instance is
 * returned on every read. Two of them draw the sort drawable as an icon. Three render
 * DisplayControlsBar with a fixed DisplayMode and SortState and callbacks that ignore every event.
 */
package com.evtatec.nebo.note.ui.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.evtatec.nebo.R
import com.evtatec.nebo.note.DisplayMode
import com.evtatec.nebo.note.Order
import com.evtatec.nebo.note.Sort
import com.evtatec.nebo.note.SortState

/**
 * Provides access to singletons for `@Composable()` `val` properties,
 * preventing unnecessary recompositions.
 */
object `ComposableSingletons$DisplayControlsBarKt` {

    /**
     * The sort icon has no content description, so accessibility services skip it. It is forced to
     * 18dp and keeps the surrounding content color as its tint.
     */
    internal val `lambda$571932517`: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_sort),
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
    }

    /**
     * This uses the same drawable with no size modifier, so Icon falls back to its own default
     * size. The tint is fixed to onSurface whatever content color surrounds it.
     */
    internal val `lambda$253677926`: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_sort),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurface
        )
    }

    // Sample bars with no-op callbacks
    internal val `lambda$-1764780162`: @Composable () -> Unit = @Composable {
        DisplayControlsBar(
            DisplayMode.Grid,
            SortState(Sort.Manual, null, Order.Ascending),
            { },
            { },
            { },
            { }
        )
    }

    internal val `lambda$-582068161`: @Composable () -> Unit = @Composable {
        DisplayControlsBar(
            DisplayMode.List,
            SortState(Sort.CreationDate, null, Order.Descending),
            { },
            { },
            { },
            { }
        )
    }

    /**
     * Unlike the two bars above, this SortState gets a fourth argument, true. Every callback is
     * empty, so the bar never moves off these values.
     */
    internal val `lambda$-1760014678`: @Composable () -> Unit = @Composable {
        DisplayControlsBar(
            DisplayMode.Grid,
            SortState(Sort.CreationDate, null, Order.Ascending, true),
            { },
            { },
            { },
            { }
        )
    }

}
