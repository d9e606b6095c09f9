/*
 * Adds nothing to BulkInsertHelper and only passes the Context to its constructor.
 */
package unnamed;

import android.content.Context;

public class DefaultContextBase extends BulkInsertHelper {

    public DefaultContextBase(Context context) {
        super(context);
    }
}
