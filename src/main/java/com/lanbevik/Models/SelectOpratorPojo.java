package com.lanbevik.Models;

/**
 * An operator's name and ID held as text. Both stay null until set.
 */
public class SelectOpratorPojo {
        private String Name;
        private String OperatorID;

        public String getOperatorID() {
                return OperatorID;
        }

        public void setOperatorID(String operatorID) {
                OperatorID = operatorID;
        }

        public String getName() {
                return Name;
        }

        public void setName(String name) {
                Name = name;
        }

}
