#!/bin/sh
echo "Krigagem 1.10.0: $*"
