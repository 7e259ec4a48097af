// Stand-in for androidx.arch.core.util.Function under its minified name mapping.ValueMapper.
package mapping;

import androidx.arch.core.util.Function;

public interface ValueMapper<I, O> extends Function<I, O> {
}
