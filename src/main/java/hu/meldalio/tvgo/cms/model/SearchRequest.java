/*
 * Search request body: CmsRequest meta plus a content request of type CONTENT_LIST_BY_PARAMS. Its
 * parameters hold the query text, the genre, language, channel and type filters, and the paging
 * values.
 */
package hu.meldalio.tvgo.cms.model;

import java.util.List;

public class SearchRequest extends CmsRequest{


    public SearchRequestImpl contentRequest;

    public static class SearchRequestImpl extends ContentRequest{

        public SearchRequestImpl(){
            super(ContentType.CONTENT_LIST_BY_PARAMS);
        }

        public Parameters parameters;

        public static class Parameters{
          public String q;
          public List<String> genre;
          public List<String> language;
          public List<String> channel;
          public List<String> type;
          /**
           * limit and offset are boxed so they can stay unset.
           */
          public Integer limit;
          public Integer offset;
        }

    }

}
