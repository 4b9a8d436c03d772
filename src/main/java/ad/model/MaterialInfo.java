/*
 * Ad creative from material_info; images keeps the imgs order.
 */
package ad.model;

import java.util.List;

public class MaterialInfo {
    public List<String> images;                         //图片地址
}
