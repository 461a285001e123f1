/*
 * Gathers the stored star counts and learned categories through StarsDao and LearnedDao into one
 * map that answers a Flutter method call. The DAOs are built afresh on every migrate call, so the
 * answer shows the database file as it is at that moment.
 */
package migration;

import android.content.Context;

import db.LearnedDao;
import db.StarsDao;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class MigrationHelper
{
    private final Context context;

    public MigrationHelper(Context context)
    {
        this.context = context;
    }

    /**
     * Answers the Dart call once with what FeedReader.db holds: "stars" maps each category to its
     * quantity and "learned" lists the learned categories.
     */
    public void migrate(MethodChannel.Result result)
    {
        Map<String, Object> data = new HashMap<>();
        data.put("stars", new StarsDao(context).getStarCounts());
        data.put("learned", new LearnedDao(context).getLearnedCategories());
        result.success(data);
    }
}
