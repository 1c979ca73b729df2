package com.lanbevik.Models;

/**
 * A name and mobile pair held as text. Both stay null until set.
 */
public class SelectOpratorPojo {
        private String Name;
        private String Mobile;

        public String getMobile() {
                return Mobile;
        }

        public void setMobile(String mobile) {
                Mobile = mobile;
        }

        public String getName() {
                return Name;
        }

        public void setName(String name) {
                Name = name;
        }

}
