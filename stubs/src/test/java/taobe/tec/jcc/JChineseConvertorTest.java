package taobe.tec.jcc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JChineseConvertorTest {
    @Test
    public void convertsBothWaysAndKeepsOtherCharacters() throws Exception {
        JChineseConvertor c = JChineseConvertor.getInstance();
        assertEquals("這個國家的書, abc 1", c.s2t("这个国家的书, abc 1"));
        assertEquals("这个国家的书, abc 1", c.t2s("這個國家的書, abc 1"));
    }
}
