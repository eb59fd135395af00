/*
 * Data holder for one warning type: a Priority, a Type, an Icon and a list of Voice entries. Each
 * Voice carries Begin and End ints, an Icon, and paired EN/TH display texts and TTS strings. The
 * accessors only get and set fields, so unset lists and strings stay null and unset ints stay 0.
 */
package com.telneren.gis.apollo.poiwarning;

import java.util.List;

public class PoiWarningVoiceGson
{
    private int Priority;
    private String Type;
    private String Icon;
    /**
     * Inside this class the type name Voice resolves to the inner class below, even though this
     * field has the same name.
     */
    private List<Voice> Voice;

    public int getPriority ()
    {
        return Priority;
    }

    public void setPriority (int Priority)
    {
        this.Priority = Priority;
    }

    public String getType ()
    {
        return Type;
    }

    public void setType (String Type)
    {
        this.Type = Type;
    }

    public String getIcon ()
    {
        return Icon;
    }

    public void setIcon (String Icon)
    {
        this.Icon = Icon;
    }

    public List<Voice> getVoice ()
    {
        return Voice;
    }

    public void setVoice (List<Voice> Voice)
    {
        this.Voice = Voice;
    }

    /**
     * Voice is a non-static inner class, so creating one directly needs an enclosing instance, as
     * in outer.new Voice().
     */
    public class Voice
    {
        private int Begin;
        private String TTSEN;
        private String TTSTH;
        private String TextTH;
        private String Icon;
        private int End;
        private String TextEN;

        public int getBegin ()
        {
            return Begin;
        }

        public void setBegin (int Begin)
        {
            this.Begin = Begin;
        }

        public String getTTSEN ()
        {
            return TTSEN;
        }

        public void setTTSEN (String TTSEN)
        {
            this.TTSEN = TTSEN;
        }

        public String getTTSTH ()
        {
            return TTSTH;
        }

        public void setTTSTH (String TTSTH)
        {
            this.TTSTH = TTSTH;
        }

        public String getTextTH ()
        {
            return TextTH;
        }

        public void setTextTH (String TextTH)
        {
            this.TextTH = TextTH;
        }

        public String getIcon ()
        {
            return Icon;
        }

        public void setIcon (String Icon)
        {
            this.Icon = Icon;
        }

        public int getEnd ()
        {
            return End;
        }

        public void setEnd (int End)
        {
            this.End = End;
        }

        public String getTextEN ()
        {
            return TextEN;
        }

        public void setTextEN (String TextEN)
        {
            this.TextEN = TextEN;
        }

    }



}
