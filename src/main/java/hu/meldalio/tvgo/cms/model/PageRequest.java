/*
 * Page request body: the CmsRequest meta plus a content request whose constructor sets the type to
 * CONTENT_LIST_BY_PARAMS and whose parameters are a free-form map.
 */
package hu.meldalio.tvgo.cms.model;

import java.util.Map;

public class PageRequest extends CmsRequest{


    public PageRequestImpl contentRequest;

    public static class PageRequestImpl extends ContentRequest{

        public PageRequestImpl(){
            super(ContentType.CONTENT_LIST_BY_PARAMS);
        }

        public Map<String, Object> parameters;
    }

}
