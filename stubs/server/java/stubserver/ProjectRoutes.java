/* Stand-in for the app's backend server (test-scope stub): the fund-raising (aid) projects. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/** The aid tab's project list. */
final class ProjectRoutes {
    private ProjectRoutes() {
    }

    static void register(Router r) {
        r.add("/app-fund/project/getProjectList", ProjectRoutes::projectList);
    }

    /** Projects shown to the public (all but offline ones), in their listing order. */
    static List<JsonObject> listed(Store store) {
        List<JsonObject> projects = store.find("fundProjects", p -> !Json.bool(p, "offline"));
        projects.sort(Comparator.comparingLong((JsonObject p) -> Json.lng(p, "sort")).thenComparing(Json.byId()));
        return projects;
    }

    /** params {page (from 0), count} -> Res131001 data {totalCount, page, pageSize, pageCount, data}. */
    private static JsonElement projectList(Call call) throws ApiError {
        Paging.Page<JsonObject> page = Paging.byPage(call.params(), "page", 0, "count", 10, listed(call.store()));
        JsonArray items = new JsonArray();
        for (JsonObject p : page.items) {
            JsonObject o = Json.pick(p, "name", "generalName", "productName", "propertyId", "propertyValue", "goodsId",
                    "logoImage", "backgroudImage", "donateMoney", "donatePerson", "descriptionDetail", "status");
            o.addProperty("projectId", Json.lng(p, "id"));
            items.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", page.totalCount);
        data.addProperty("page", page.page);
        data.addProperty("pageSize", page.pageSize);
        data.addProperty("pageCount", page.pageCount());
        data.add("data", items);
        return data;
    }
}
